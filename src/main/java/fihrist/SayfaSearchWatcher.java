/*
 * Moves the page wheel to a number typed in the page search box; only afterTextChanged acts, after
 * the edit is applied.
 */
package fihrist;

import android.text.Editable;
import android.text.TextWatcher;

import com.velroto.mobilapp.kuran.FragmentFihristSayfa;

/**
 * A typed page number (0 to 604) turns the page wheel to it.
 */
public final class SayfaSearchWatcher implements TextWatcher {
    private final FragmentFihristSayfa fragment;

    public SayfaSearchWatcher(FragmentFihristSayfa fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString().trim();
        // Takes up to three digits with a value of at most 604, and uses the number itself as the
        // wheel index. Example: "45" goes to item 45, while "605" or "abc" leave the wheel where
        // it is.
        if (text.matches("\\d{1,3}") && Integer.parseInt(text) <= 604) {
            fragment.whellSayfa.setCurrentItem(Integer.parseInt(text));
        }
    }
}
