package app.progress;

import androidx.fragment.app.Fragment;

/**
 * Plain holder for a tab's fragment with its title string and icon drawable; nothing is validated.
 */
public final class FragmentEntry {
    public Fragment fragment;
    public int titleRes;
    public int iconRes;

    public FragmentEntry(Fragment fragment, int titleRes, int iconRes) {
        this.fragment = fragment;
        this.titleRes = titleRes;
        this.iconRes = iconRes;
    }
}
