/*
 * Builds one fragment per pager position and hands it a page number in its arguments under "shno".
 * The count is fixed at 605, and every title is empty. destroyItem is overridden with an empty
 * body, so the base class's removal step does not run.
 */
package app.ui;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.velroto.mobilapp.fragments.KuranFragment;

// Pager adapter for KuranActivity: one KuranFragment per page, pages in
// reverse order of the pager positions.
public final class KuranPagerAdapter extends FragmentStatePagerAdapter {
    public KuranPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
    }

    @Override
    public final int getCount() {
        return 605;
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        return "";
    }

    @Override
    public final Fragment getItem(int position) {
        KuranFragment kuranFragment = new KuranFragment();
        Bundle bundle = new Bundle();
        // Positions map to pages in reverse. Position 0 gets shno 604, and position 604 gets shno
        // 0.
        bundle.putInt("shno", (605 - position) - 1);
        kuranFragment.setArguments(bundle);
        return kuranFragment;
    }
}
