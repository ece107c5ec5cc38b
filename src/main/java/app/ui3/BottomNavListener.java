package app.ui3;

import com.velroto.mobilapp.aktiviteler.AnaActivity;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;

import java.util.List;
import java.util.Locale;

// Bottom navigation callback of AnaActivity: shows the chosen page, clears the
// notification of the second tab when it is chosen and sets the tab's title.
public final class BottomNavListener implements AHBottomNavigation.c_2 {
    public final AnaActivity activity;

    public final void a(int position) {
        AnaActivity anaActivity = this.activity;
        // currentFragment is seeded from the adapter's primary item. If it is still null after the
        // page switch, the method stops and the title is not set.
        if (anaActivity.currentFragment == null) {
            anaActivity.currentFragment = anaActivity.pagerAdapter.primaryItem;
        }
        anaActivity.viewPager.setCurrentItem(position, false);
        if (anaActivity.currentFragment == null) {
            return;
        }
        anaActivity.currentFragment = anaActivity.pagerAdapter.primaryItem;
        if (position == 1) {
            AHBottomNavigation bottomNavigation = anaActivity.bottomNavigation;
            // Entry 1 must exist in bottomNavigation.e, else IndexOutOfBoundsException is thrown.
            if (1 > bottomNavigation.e.size() - 1) {
                throw new IndexOutOfBoundsException(String.format(Locale.US,
                        "The position (%d) is out of bounds of the items (%d elements)", Integer.valueOf(1),
                        Integer.valueOf(bottomNavigation.e.size())));
            }
            // Replaces entry 1 of o with a fresh y1.a_2 holding "" and zeros.
            List notifications = bottomNavigation.o;
            y1.a_2 notification = new y1.a_2();
            notification.a = "";
            notification.b = 0;
            notification.c = 0;
            notifications.set(1, notification);
            bottomNavigation.c(false, 1);
        }
        anaActivity.setTitle(anaActivity.getString(anaActivity.tabItems.get(position).titleRes));
    }

    public BottomNavListener(AnaActivity anaActivity) {
        this.activity = anaActivity;
    }
}
