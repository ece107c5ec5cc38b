/*
 * Shows lesson progress items in a RecyclerView and reloads them on request. onActivityCreated
 * builds an empty adapter and fills it through reloadData, which picks a data set from Datalar
 * based on ProgressManager's current phase. Between onStart and onStop the fragment listens on the
 * default EventBus for ProgressEvent, and a sticky event of type "fragmentiyenile" runs reloadData
 * again.
 */
package com.velroto.mobilapp.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.ui.VideoTouchListener;

import com.velroto.mobilapp.R;
import com.velroto.mobilapp.uyelik.MembershipManager;
import com.velroto.mobilapp.veritabani.Datalar;

import app.adapter.LessonProgressAdapter;
import app.progress.ProgressEvent;
import app.progress.ProgressManager;
import app.progress.TitledText;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoFragment extends Fragment
{
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    public List<TitledText> items;
    public LessonProgressAdapter adapter;
    @BindView(R.id.llanasayfa)
    public LinearLayout llanasayfa;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_video, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // The llanasayfa row stays visible unless MembershipManager reports classes.
        if (MembershipManager.getInstance().hasClasses()) {
            llanasayfa.setVisibility(View.GONE);
        }
        // The adapter must exist before reloadData runs, because reloadData hands the list to it.
        // onStart, and so any event delivery, comes later in the lifecycle, so event handlers also
        // find the adapter set.
        adapter = new LessonProgressAdapter(new ArrayList<>(), 1);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        reloadData();
        recyclerView.addOnItemTouchListener(new VideoTouchListener(this));
    }

    public void reloadData()
    {
        // 0: temel eğitim, 1: hazırlık eğitimi
        switch (ProgressManager.shared.getCurrentPhase().ordinal()) {
            case 0:
                items = Datalar.getShared().temelEgitimDatalariniVer(ProgressManager.shared.getTemelTeacher());
                break;
            case 1:
                items = Datalar.getShared().hazirlikEgitimiDatalariniVer(ProgressManager.shared.getHazirlikTeacher());
                break;
        }
        // For an ordinal other than 0 or 1, items keeps its previous value, which is null on the
        // first call.
        adapter.setItems(items);
    }

    @Override
    public void onStart()
    {
        super.onStart();
        // Because the subscriber is sticky, registering makes EventBus deliver the latest sticky
        // ProgressEvent at once, if one is pending.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop()
    {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.llanasayfa)
    public void llanasayfaGit()
    {
        // Only stores an empty selection through ProgressManager; the list is not reloaded here.
        ProgressManager.shared.saveSelectedUnit("");
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMenuEvent(ProgressEvent progressEvent)
    {
        // Removing the event keeps it from being delivered again on the next onStart. Types other
        // than "fragmentiyenile" are consumed without effect.
        EventBus.getDefault().removeStickyEvent(progressEvent);
        switch (progressEvent.type) {
            case "fragmentiyenile":
                reloadData();
                break;
        }
    }
}
