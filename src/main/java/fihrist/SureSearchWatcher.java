/*
 * Moves the sura wheel to the first sura whose name starts with the typed text, and loads that
 * sura's ayah numbers. Only afterTextChanged acts.
 */
package fihrist;

import android.text.Editable;
import android.text.TextWatcher;

import com.velroto.mobilapp.kuran.FragmentFihristSure;

import app.helpers.AppUtils;

/**
 * Typed text turns the sura wheel to the first sura whose name starts with it, diacritics aside.
 */
public final class SureSearchWatcher implements TextWatcher {
    private final FragmentFihristSure fragment;

    public SureSearchWatcher(FragmentFihristSure fragment) {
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
        // Only the typed text is normalised; the sureNames entries are compared as stored, so they
        // must already be in that normalised form to match.
        String typed = AppUtils.instance.normalizeText(s.toString().trim());
        if (typed.isEmpty()) {
            return;
        }
        // Stops at the first prefix match in list order. It calls loadAyetNumbers itself, as
        // SureSelectionListener does on a wheel choice. If nothing matches, the wheel stays where
        // it is.
        for (int i = 0; i < fragment.sureNames.size(); i++) {
            if (((String) fragment.sureNames.get(i)).startsWith(typed)) {
                fragment.wheelSure.setCurrentItem(i);
                fragment.loadAyetNumbers(i);
                return;
            }
        }
    }
}
