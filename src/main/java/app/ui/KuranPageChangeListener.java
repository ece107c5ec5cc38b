package app.ui;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.velroto.mobilapp.R;
import com.velroto.mobilapp.aktiviteler.KuranActivity;

import app.helpers.AppUtils;
import app.helpers.AppData;
import app.util.Utils;

// OnPageChangeListener for the KuranActivity pager: updates the page/cüz and
// sure labels of the selected page.
public final class KuranPageChangeListener implements ViewPager.OnPageChangeListener {
    public final KuranActivity activity;

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // This fires on every scroll frame, so it logs often.
        Utils.logError("vpp", "onPageScrolled");
    }

    @Override
    public final void onPageSelected(int position) {
        // The page comes from getCurrentPage(), not from position. The cüz shown is
        // AppUtils.cuzOfPage of that page.
        activity.tvAyetAraligi.setText(activity.getString(R.string.sayfacuzarg, activity.getCurrentPage(), AppUtils.instance.cuzOfPage(activity.getCurrentPage())));
        Utils.logError("vpp", "onPageSelected");
        // The sure name comes from the page's first ayet. sura is 1-based, so suraNames is
        // indexed at sura - 1. A page with no ayet throws.
        this.activity.tvSureadi.setText(this.activity.suraNames[AppData.getInstance().getAyetler(this.activity.getCurrentPage(), 0, 0).get(0).sura - 1]);
        if (this.activity.llkendinsec.getVisibility() == View.VISIBLE) {
            this.activity.altbarView.refreshSelection();
        }
    }

    public KuranPageChangeListener(KuranActivity kuranActivity) {
        this.activity = kuranActivity;
    }
}
