/*
 * Lets the user pick a sure and an ayet on two wheels. onActivityCreated fills the sure wheel from
 * the sura_names resource and keeps a normalized copy of each name in sureNames, in the same
 * order. It then wires the search field and listeners and loads the ayet wheel for the first sure.
 * loadAyetNumbers rebuilds the ayet wheel from ayetCounts and must run for the selected sure, so
 * that confirmSelection reads a matching ayet. The result goes to the host activity, which must
 * implement FihristCallback.
 */
package com.velroto.mobilapp.kuran;

import android.os.Bundle;
import android.util.Log;
import android.widget.EditText;

import butterknife.BindView;

import base.BaseFihristFragment;

import com.velroto.mobilapp.R;
import com.velroto.mobilapp.veritabani.Datalar;
import com.contrarywind.view.WheelView;

import fihrist.FihristCallback;
import fihrist.FihristPage;
import fihrist.SureSearchWatcher;
import fihrist.SureSelectionListener;

import app.helpers.AppUtils;
import app.helpers.AppData;
import app.progress.PositionIndex;

import wheel.WheelAdapter;

import java.util.ArrayList;
import java.util.Arrays;

public class FragmentFihristSure extends BaseFihristFragment implements FihristPage {
    public static final int DEFAULT_INDEX = 0;
    @BindView(R.id.whellSure)
    public WheelView wheelSure;
    @BindView(R.id.whellAyet)
    public WheelView whellAyet;
    @BindView(R.id.etSureadiylasuz)
    public EditText etSureadiylasuz;
    /**
     * Holds AppUtils.instance.normalizeText of each wheel label, so index i lines up with wheel
     * item i.
     */
    public ArrayList sureNames = new ArrayList<>();
    /**
     * Read once when the fragment object is created, and indexed by the 0-based wheel position.
     */
    public int[] ayetCounts = Datalar.getShared().SURE_AYET_SAYILARI;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        wheelSure.setTextSize(16);
        wheelSure.setLineSpacingMultiplier(2f);
        wheelSure.setDividerWidth(6);
        wheelSure.setCyclic(false);
        wheelSure.setDividerType(WheelView.DividerType.FILL);

        whellAyet.setTextSize(15);
        whellAyet.setLineSpacingMultiplier(2f);
        whellAyet.setDividerWidth(6);
        whellAyet.setCyclic(false);
        whellAyet.setDividerType(WheelView.DividerType.CIRCLE);

        String[] suraBasliklari = getResources().getStringArray(R.array.sura_names);
        ArrayList<String> suralar = new ArrayList<>(Arrays.asList(suraBasliklari));
        for (String sura : suralar) {
            sureNames.add(AppUtils.instance.normalizeText(sura));
        }
        // The wheel shows the raw names; only sureNames holds the normalized forms.
        wheelSure.setAdapter(new WheelAdapter(suralar));
        etSureadiylasuz.addTextChangedListener(new SureSearchWatcher(this));
        wheelSure.setOnItemSelectedListener(new SureSelectionListener(this));
        whellAyet.setOnItemSelectedListener(new AppData());
        wheelSure.setCurrentItem(DEFAULT_INDEX);
        loadAyetNumbers(DEFAULT_INDEX);
    }

    @Override
    public void confirmSelection() {
        PositionIndex positionIndex = new PositionIndex();
        // Adds 1 to each wheel position. For example, items 0 and 6 give sure 1, ayet 7.
        int sureNo = wheelSure.getCurrentItem() + 1;
        int ayetNo = whellAyet.getCurrentItem() + 1;
        positionIndex.sura = sureNo;
        positionIndex.ayah = ayetNo;
        // The cast throws ClassCastException if the host activity does not implement
        // FihristCallback.
        FihristCallback listener = ((FihristCallback) getActivity());
        listener.onPositionSelected(positionIndex);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_fihrist_sure;
    }

    @Override
    public void onFirstVisible() {
        // Nothing to load here
    }

    public void loadAyetNumbers(int sureNo) {
        ArrayList<String> pageList = new ArrayList<>();
        // A sureNo outside ayetCounts throws ArrayIndexOutOfBoundsException. A count of 7 would
        // give labels "1" to "7", which matches the +1 in confirmSelection.
        int count = ayetCounts[sureNo];
        for (int i = 0; i < count; i++) {
            pageList.add(i + 1 + "");
        }
        whellAyet.setAdapter(new WheelAdapter(pageList));
        whellAyet.setCurrentItem(DEFAULT_INDEX);
    }

    @Override
    public void startLoadingIndicator() {
        Log.e("göründümü", "C开始加载");
    }

    @Override
    public void stopLoadingIndicator() {
        Log.e("göründümü", "C停止加载");
    }

}
