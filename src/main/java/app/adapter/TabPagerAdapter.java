package app.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.q_2;
import androidx.fragment.app.y_2;

import app.progress.FragmentEntry;

import java.util.ArrayList;

/**
 * One pager page per entry in tabs; the count follows the list's current size.
 */
public final class TabPagerAdapter extends y_2 {

    public Fragment currentFragment;
    public ArrayList<FragmentEntry> tabs;

    public TabPagerAdapter(q_2 fragmentManager, ArrayList<FragmentEntry> entries) {
        super(fragmentManager);
        tabs = entries;
    }

    @Override
    public final int getCount() {
        return tabs.size();
    }

    @Override
    public final void setPrimaryItem(ViewGroup viewGroup, int position, Object obj) {
        // Remembers whichever fragment the pager reports as primary before the superclass handles
        // it.
        Object object = currentFragment;
        if (object != obj) {
            currentFragment = (Fragment) obj;
        }
        super.setPrimaryItem(viewGroup, position, obj);
    }
}
