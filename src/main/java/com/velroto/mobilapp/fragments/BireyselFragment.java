/*
 * Home fragment for the individual section: it inflates fragment_bireyselanasayfa and lets
 * ButterKnife attach click handlers to its layouts. Four layouts pick a study unit and store it
 * through ProgressManager's shared instance. Four more open KuranActivity with a "mod" extra
 * naming the reading mode, and two open the helpful-videos and helpful-documents screens. The
 * fragment itself keeps no state.
 */
package com.velroto.mobilapp.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velroto.mobilapp.R;
import com.velroto.mobilapp.aktiviteler.KuranActivity;
import com.velroto.mobilapp.faydalilar.FaydaliDokumanlarActivity;
import com.velroto.mobilapp.faydalilar.FaydaliVideolarActivity;

import app.progress.ProgressManager;

public class BireyselFragment extends Fragment {

    @OnClick({R.id.llTemel, R.id.llHazirlik, R.id.llEzber, R.id.llHatim})
    public void butonClick(View view)
    {
        // Starts as "temel", so a view id outside the four cases still selects that unit.
        String unit = "temel";
        switch (view.getId())
        {
            case R.id.llTemel:
                unit = "temel";

                break;
            case R.id.llHatim:

                unit = "hatim";
                break;
            case R.id.llEzber:
                unit = "ezber";
                break;
            case  R.id.llHazirlik:
                unit = "hazirlik";
                break;
        }

        // Sets the unit in memory and then persists it; both calls take the same string, e.g.
        // tapping llHatim passes "hatim" to each.
        ProgressManager.shared.setCurrentUnit(unit);
        ProgressManager.shared.saveSelectedUnit(unit);
    }

    @OnClick({R.id.llkuranoku1, R.id.llkuranoku2, R.id.llkuranoku3, R.id.llkuranoku4})
    public void butonClickKuran(View view)
    {
        Intent kuranintent = new Intent(getActivity(), KuranActivity.class);

        // A view id outside the four cases leaves the intent without a "mod" extra, and the
        // activity is still started.
        switch (view.getId())
        {
            case R.id.llkuranoku1:

                kuranintent.putExtra("mod", "mukabele");
                break;
            case R.id.llkuranoku2:

                kuranintent.putExtra("mod", "hazirlik");
                break;
            case R.id.llkuranoku3:

                kuranintent.putExtra("mod", "talim");
                break;
            case R.id.llkuranoku4:

                kuranintent.putExtra("mod", "ezber");
                break;
        }

        startActivity(kuranintent);
    }

    @OnClick(R.id.llfaydalivideolar)
    public void butonClickVideo()
    {

        Intent videointent = new Intent(getActivity(), FaydaliVideolarActivity.class);

        startActivity(videointent);
    }

    @OnClick(R.id.llfaydalilinkler)
    public void butonClickFaydalidokumanlar()
    {

        Intent videointent = new Intent(getActivity(), FaydaliDokumanlarActivity.class);

        startActivity(videointent);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View rootView = inflater.inflate(R.layout.fragment_bireyselanasayfa, container, false);

        // Binds against rootView rather than the activity, because the click targets live in this
        // fragment's own layout.
        ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
    }
}
