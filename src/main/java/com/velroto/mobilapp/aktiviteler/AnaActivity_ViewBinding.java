/*
 * Looks up the pager and the bottom bar in the given view and assigns them to the activity.
 * Missing ids make findRequiredViewAsType throw. unbind nulls the target before it clears the
 * fields, so a second call throws IllegalStateException.
 */
package com.velroto.mobilapp.aktiviteler;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velroto.mobilapp.R;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationViewPager;

public class AnaActivity_ViewBinding implements Unbinder {
    public AnaActivity target;

    public AnaActivity_ViewBinding(AnaActivity anaActivity, View view) {
        this.target = anaActivity;
        anaActivity.viewPager = Utils.findRequiredViewAsType(view, R.id.view_pager, "field 'viewPager'", AHBottomNavigationViewPager.class);
        anaActivity.bottomNavigation = Utils.findRequiredViewAsType(view, R.id.bottom_navigation, "field 'bottomNavigation'", AHBottomNavigation.class);
    }

    @Override // butterknife.Unbinder
    public final void unbind() {
        AnaActivity anaActivity = this.target;
        if (anaActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        anaActivity.viewPager = null;
        anaActivity.bottomNavigation = null;
    }
}
