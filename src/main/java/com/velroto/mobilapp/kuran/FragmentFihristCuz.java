/*
 * Lets the user pick a page by cuz and page on two wheels. onActivityCreated styles both wheels,
 * fills the cuz wheel with 30 labels and loads the page wheel for index 0 through loadPages.
 * loadPages must run again whenever the cuz changes, so that the page wheel matches it.
 * confirmSelection turns the two wheel positions back into a page number and passes it to the host
 * activity, which must implement FihristCallback.
 */
package com.velroto.mobilapp.kuran;

import android.os.Bundle;
import android.util.Log;

import butterknife.BindView;

import base.BaseFihristFragment;

import com.velroto.mobilapp.R;
import com.contrarywind.view.WheelView;

import fihrist.CuzSelectionListener;
import fihrist.FihristCallback;
import fihrist.FihristPage;

import app.progress.PositionIndex;
import app.util.Utils;

import wheel.WheelAdapter;

import java.util.ArrayList;

public class FragmentFihristCuz extends BaseFihristFragment implements FihristPage
{
    public static final int DEFAULT_INDEX = 0;
    @BindView(R.id.wheelCuz)
    public WheelView wheelCuz;
    @BindView(R.id.wheellSayfa)
    public WheelView wheellSayfa;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        wheelCuz.setTextSize(16);
        wheelCuz.setLineSpacingMultiplier(2f);
        wheelCuz.setDividerWidth(6);
        wheelCuz.setCyclic(false);
        wheelCuz.setDividerType(WheelView.DividerType.FILL);

        wheellSayfa.setTextSize(15);
        wheellSayfa.setLineSpacingMultiplier(2f);
        wheellSayfa.setDividerWidth(6);
        wheellSayfa.setCyclic(false);
        wheellSayfa.setDividerType(WheelView.DividerType.FILL);
        ArrayList<String> cuzList = new ArrayList<>();
        // Labels use i + 1, so wheel position 0 shows cuz 1, while loadPages and confirmSelection
        // work with the 0-based position.
        for (int i = 0; i < 30; i++) {
            cuzList.add(getString(R.string.cuzarg, i + 1));
        }
        wheelCuz.setAdapter(new WheelAdapter(cuzList));
        wheelCuz.setOnItemSelectedListener(new CuzSelectionListener(this));
        wheellSayfa.setOnItemSelectedListener(new Utils());
        wheelCuz.setCurrentItem(DEFAULT_INDEX);
        loadPages(DEFAULT_INDEX);
    }

    @Override
    public void confirmSelection() {
        int cuzNo = wheelCuz.getCurrentItem();
        // This reverses loadPages: in cuz 0, position 0 is page 0; in cuz 1, position 0 is 20 + 0
        // + 1 = 21; in the last cuz, position 23 gives 580 + 23 + 1 = 604.
        int pageNo = (cuzNo * 20) + wheellSayfa.getCurrentItem();
        if(cuzNo > 0) {
            pageNo += 1;
        }
        // The cast throws ClassCastException if the host activity does not implement
        // FihristCallback.
        FihristCallback listener = ((FihristCallback) getActivity());
        PositionIndex pos = new PositionIndex();
        pos.page = pageNo;
        listener.onPositionSelected(pos);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_fihrist_cuz;
    }

    @Override
    public void onFirstVisible() {
        // Nothing to load here
    }

    /**
     * Index 0 lists 21 pages, 0 to 20. Every other index lists 20 pages, e.g. index 1 gives 21 to
     * 40, except the last, 581 to 604.
     */
    public void loadPages(int cuzNo) {
        ArrayList<String> pageList = new ArrayList<>();
        int start = cuzNo * 20;
        if(cuzNo > 0) {
            start += 1;
        }
        // The upper bound is inclusive, and index 29 stretches to 604 instead of 600, so its wheel
        // has 24 entries.
        for (int i = start; i <= (cuzNo == 29 ? 604 : cuzNo * 20 + 20); i++) {
            pageList.add(getString(R.string.sayfaarg, i));
        }
        wheellSayfa.setAdapter(new WheelAdapter(pageList));
        // Each reload resets the page wheel to its first entry, which confirmSelection then reads
        // as that cuz's first page.
        wheellSayfa.setCurrentItem(DEFAULT_INDEX);
    }

    @Override
    public void startLoadingIndicator() {
        // Only logs a fixed message at error level; no indicator is shown.
        Log.e("göründümü", "C开始加载");
    }

    @Override
    public void stopLoadingIndicator() {
        Log.e("göründümü", "C停止加载");
    }
}
