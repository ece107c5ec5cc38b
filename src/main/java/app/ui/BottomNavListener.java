package app.ui;

import com.velroto.mobilapp.aktiviteler.AnaActivity;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;


// Bottom navigation callback of AnaActivity: shows the chosen page, clears the
// notification of the second tab when it is chosen and sets the tab's title.
public final class BottomNavListener implements AHBottomNavigation.OnTabSelectedListener {
    public final AnaActivity activity;

    @Override
    public final boolean onTabSelected(int position, boolean wasSelected) {
        // currentFragment is seeded from the adapter's primary item. If it is still null after the
        // page switch, the method stops and the title is not set.
        if (activity.currentFragment == null) {
            activity.currentFragment = activity.pagerAdapter.currentFragment;
        }
        activity.viewPager.setCurrentItem(position, false);
        if (activity.currentFragment == null) {
            return true;
        }
        activity.currentFragment = activity.pagerAdapter.currentFragment;
        if (position == 1) {
            // Entry 1 must exist, else IndexOutOfBoundsException is thrown. Clears its badge.
            activity.bottomNavigation.setNotification("", 1);
        }
        activity.setTitle(activity.getString(activity.tabItems.get(position).titleRes));
        return true;
    }

    public BottomNavListener(AnaActivity anaActivity) {
        this.activity = anaActivity;
    }
}
