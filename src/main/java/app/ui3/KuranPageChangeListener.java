package app.ui3;

import androidx.viewpager.widget.ViewPager;

import com.velroto.mobilapp.R;
import com.velroto.mobilapp.aktiviteler.KuranActivity;

import java.util.ArrayList;

import app.helpers.AppUtils;
import app.helpers.AyetSelectionListener;
import app.progress.LessonProgress;
import app.util.PageSelectionListener;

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
        PageSelectionListener.logError("vpp", "onPageScrolled");
    }

    @Override
    public final void onPageSelected(int position) {
        KuranActivity kuranActivity = this.activity;
        // The page comes from getCurrentPage(), not from position. The cüz shown is
        // AppUtils.toLevel of that page.
        kuranActivity.tvAyetAraligi.setText(kuranActivity.getString(R.string.sayfacuzarg, new Object[]{Integer.valueOf(kuranActivity.getCurrentPage()), Integer.valueOf(AppUtils.instance.toLevel(this.activity.getCurrentPage()))}));
        PageSelectionListener.logError("vpp", "onPageSelected");
        // The sure name comes from the page's first ayet. hatimNo is 1-based, so suraNames is
        // indexed at hatimNo - 1. A page with no ayet throws.
        this.activity.tvSureadi.setText(this.activity.suraNames[((LessonProgress) ((ArrayList) AyetSelectionListener.getInstance().getAyetler(this.activity.getCurrentPage(), 0, 0)).get(0)).hatimNo - 1]);
        // 0 is View.VISIBLE.
        if (this.activity.llkendinsec.getVisibility() == 0) {
            this.activity.altbarView.refreshSelection();
        }
    }

    public KuranPageChangeListener(KuranActivity kuranActivity) {
        this.activity = kuranActivity;
    }
}
