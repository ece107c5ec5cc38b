/*
 * Lets the user pick a page from one wheel labelled 0 to 604, with a text field wired to
 * SayfaSearchWatcher. confirmSelection sends the chosen page to the host activity, which must
 * implement FihristCallback.
 */
package com.velroto.mobilapp.kuran;

import android.os.Bundle;
import android.util.Log;
import android.widget.EditText;

import butterknife.BindView;

import base.BaseFihristFragment;

import com.velroto.mobilapp.R;
import com.contrarywind.view.WheelView;

import fihrist.FihristCallback;
import fihrist.FihristPage;
import fihrist.SayfaSearchWatcher;
import fihrist.SayfaSelectionListener;

import app.progress.PositionIndex;

import wheel.WheelAdapter;

import java.util.ArrayList;

public class FragmentFihristSayfa extends BaseFihristFragment implements FihristPage {
    @BindView(R.id.whellSayfa)
    public WheelView whellSayfa;
    @BindView(R.id.etShno)
    public EditText etShno;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        whellSayfa.setTextSize(16);
        whellSayfa.setLineSpacingMultiplier(2f);
        whellSayfa.setDividerWidth(6);
        whellSayfa.setCyclic(false);
        whellSayfa.setDividerType(WheelView.DividerType.FILL);
        ArrayList<String> sayfaList = new ArrayList<>();
        // Position i is labelled page i, so confirmSelection can use the wheel position as the
        // page number unchanged; for example, position 10 is page 10.
        for(int i = 0; i <= 604; i++) {
            sayfaList.add(getString(R.string.sayfaarg, i));
        }
        whellSayfa.setAdapter(new WheelAdapter(sayfaList));
        etShno.addTextChangedListener(new SayfaSearchWatcher(this));
        whellSayfa.setOnItemSelectedListener(new SayfaSelectionListener());
        // The wheel starts at page 0 each time the activity is created.
        whellSayfa.setCurrentItem(0);
    }

    @Override
    public void confirmSelection() {
        int pageNo = whellSayfa.getCurrentItem();
        // The cast throws ClassCastException if the host activity is not a FihristCallback.
        FihristCallback listener = ((FihristCallback) getActivity());
        PositionIndex pos = new PositionIndex();
        pos.page = pageNo;
        listener.onPositionSelected(pos);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_fihrist_sayfa;
    }

    @Override
    public void onFirstVisible() {
        // Nothing to load here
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
