package app.progress;

import androidx.fragment.app.Fragment;

/**
 * Plain holder for a fragment with its index and size; nothing is validated.
 */
public final class FragmentEntry {
    public Fragment fragment;
    public int index;
    public int size;

    public FragmentEntry(Fragment fragment, int index, int size) {
        this.fragment = fragment;
        this.index = index;
        this.size = size;
    }
}
