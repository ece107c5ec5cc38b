/*
 * Pages through a fixed list of prebuilt fragments, returning the stored instance for each
 * position and remembering the page currently in front.
 */
package app.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.progress.FragmentEntry;

import java.util.ArrayList;

public final class TabPagerAdapter extends FragmentStatePagerAdapter {

    public Fragment currentFragment;
    public ArrayList<FragmentEntry> tabs;

    public TabPagerAdapter(FragmentManager fragmentManager, ArrayList<FragmentEntry> entries) {
        super(fragmentManager);
        // The list is kept as passed, and getCount follows its size.
        tabs = entries;
    }

    @Override
    public final Fragment getItem(int position) {
        return tabs.get(position).fragment;
    }

    @Override
    public final int getCount() {
        return tabs.size();
    }

    @Override
    public final void setPrimaryItem(ViewGroup viewGroup, int position, Object obj) {
        // Records the primary page before the base class runs, so currentFragment names the
        // fragment now in front.
        if (currentFragment != obj) {
            currentFragment = (Fragment) obj;
        }
        super.setPrimaryItem(viewGroup, position, obj);
    }
}
