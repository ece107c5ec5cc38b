/*
 * Builds intro slides that each inflate one layout: newInstance stores the layout resource id in
 * the arguments, and onCreateView reads it back.
 */
package intro;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * An intro slide showing the layout it was made with.
 */
public class SlideFactory extends Fragment {
    public static SlideFactory newInstance(int layoutResId) {
        SlideFactory slide = new SlideFactory();
        Bundle args = new Bundle();
        // Kept in the arguments rather than a field, so a recreated fragment still finds it under
        // "layout".
        args.putInt("layout", layoutResId);
        slide.setArguments(args);
        return slide;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getArguments().getInt("layout"), container, false);
    }
}
