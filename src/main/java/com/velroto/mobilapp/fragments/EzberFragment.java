/*
 * Shows three lists on the memorization screen. The first holds records from ProgressManager's
 * ezber progress, the second holds records due for repetition looked up by day offsets in
 * EzberRecord, and the third holds thirty fixed cüz labels in a three-column grid. ButterKnife
 * binds the views in onCreateView. onActivityCreated builds the adapters, shows or hides buttons
 * by membership and fills the lists through loadLists. A sticky ProgressEvent of type
 * "fragmentiyenile" reloads them while the fragment is started. The record and listen buttons pass
 * a mode string to AppUtils.startRecording, and the next-page button asks for confirmation before
 * EzberResetConfirmListener advances ProgressManager to the next task.
 */
package com.velroto.mobilapp.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.adapter.LessonProgressAdapter;
import app.adapter.MixedListAdapter;
import app.adapter.RecordListAdapter;
import app.helpers.AppUtils;
import app.helpers.ConfirmDialog;
import app.progress.ProgressEvent;
import app.progress.ProgressManager;

import base.BaseActivity;

import listeners.EzberItemTouchListener;
import listeners.TekrarItemTouchListener;

import com.velroto.mobilapp.R;
import com.velroto.mobilapp.uyelik.MembershipManager;
import com.velroto.mobilapp.veritabani.activeandroid.DateUtils;
import com.velroto.mobilapp.veritabani.jsonModel.KonumEzberJson;
import com.velroto.mobilapp.veritabani.modeller.EzberRecord;

import java.util.ArrayList;

import app.helpers.ConfirmClickListener;

import com.afollestad.materialdialogs.MaterialDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EzberFragment extends Fragment {
    /**
     * The adapters are created in onActivityCreated and stay null before it; loadLists
     * dereferences them, so it must not run before onActivityCreated.
     */
    public RecordListAdapter adapterEzberlenecekler;
    public MixedListAdapter adapterTekrarlanacaklar;
    public LessonProgressAdapter adapterEzberlenenler;

    /**
     * This and the other annotated views are filled by ButterKnife.bind in onCreateView and are
     * null before that call.
     */
    @BindView(R.id.recyclerViewEzberlenecekler)
    public RecyclerView recyclerViewEzberlenecekler;

    @BindView(R.id.recyclerViewTekrarlanacaklar)
    public RecyclerView recyclerViewTekrarlanacaklar;

    @BindView(R.id.recyclerViewEzberlenenler)
    public RecyclerView recyclerViewEzberlenenler;

    @BindView(R.id.btnSeskaydi)
    public TextView btnSeskaydi;

    @BindView(R.id.btnSesiniDinle)
    public TextView btnSesiniDinle;

    @BindView(R.id.btnSeskaydiTekrar)
    public TextView btnSeskaydiTekrar;

    @BindView(R.id.btnSonrakiEzber)
    public TextView btnSonrakiEzber;

    @BindView(R.id.llanasayfa)
    public LinearLayout llanasayfa;

    public EzberFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ezber, container, false);
        // Binding must happen here, before onActivityCreated touches any annotated view.
        ButterKnife.bind(this, view);
        return view;
    }

    @OnClick(R.id.btnSeskaydi)
    public void btnSeskaydiAction() {
        // The host activity must be a BaseActivity, or this cast throws ClassCastException;
        // "ezber" is the mode handed to AppUtils, while the sibling handlers pass "tekrar" and
        // "kendinidinle".
        AppUtils.instance.startRecording((BaseActivity) getActivity(), "ezber");
    }

    @OnClick(R.id.btnSeskaydiTekrar)
    public void btnSeskaydiTekrarAction() {
        AppUtils.instance.startRecording((BaseActivity) getActivity(), "tekrar");
    }

    @OnClick(R.id.btnSonrakiEzber)
    public void btnSonrakiEzberAction() {
        Context activity = (BaseActivity) getActivity();
        // Any dialog button goes through ConfirmClickListener to this listener, which advances
        // progress only on the positive action, so a negative click changes nothing.
        EzberResetConfirmListener listener = new EzberResetConfirmListener();
        MaterialDialog.Builder builder = new MaterialDialog.Builder(activity);
        builder.title(R.string.busayfaezberlendi);
        builder.content(R.string.busayfaezberlendiisareti);
        builder.positiveText(R.string.evet);
        builder.negativeText(activity.getText(R.string.vazgec));
        builder.onAny(new ConfirmClickListener(listener));
        builder.show();
    }

    @OnClick(R.id.btnSesiniDinle)
    public void btnSesiniDinleAction() {
        AppUtils.instance.startRecording((BaseActivity) getActivity(), "kendinidinle");
    }

    @OnClick(R.id.llanasayfa)
    public void llanasayfaGit() {
        ProgressManager.shared.saveSelectedUnit("");
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // With classes, the llanasayfa link is hidden; without them, it keeps the visibility set
        // in the layout.
        if (MembershipManager.getInstance().hasClasses()) {
            llanasayfa.setVisibility(View.GONE);
        }

        // The second argument is the view type each adapter is built with; all three start empty,
        // so every RecyclerView has an adapter before any data arrives.
        adapterEzberlenecekler = new RecordListAdapter(new ArrayList<>(), 1);
        adapterTekrarlanacaklar = new MixedListAdapter(new ArrayList<>(), 2);
        adapterEzberlenenler = new LessonProgressAdapter(new ArrayList<>(), 0);

        recyclerViewEzberlenecekler.setHasFixedSize(true);
        recyclerViewEzberlenecekler.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerViewEzberlenecekler.setAdapter(adapterEzberlenecekler);
        recyclerViewEzberlenecekler.setNestedScrollingEnabled(false);

        recyclerViewTekrarlanacaklar.setHasFixedSize(true);
        recyclerViewTekrarlanacaklar.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerViewTekrarlanacaklar.setAdapter(adapterTekrarlanacaklar);
        recyclerViewTekrarlanacaklar.setNestedScrollingEnabled(false);

        recyclerViewEzberlenenler.setHasFixedSize(true);
        // Three columns, so the thirty cüz labels from loadLists fill ten rows.
        recyclerViewEzberlenenler.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recyclerViewEzberlenenler.setAdapter(adapterEzberlenenler);
        recyclerViewEzberlenenler.setNestedScrollingEnabled(false);

        // Each list inflates its own copy of kayityok_empty2, because one View instance can have
        // only one parent; passing the RecyclerView with attachToRoot false gives it layout params
        // without attaching it.
        View empyEzber = getLayoutInflater().inflate(R.layout.kayityok_empty2, recyclerViewEzberlenecekler, false);
        adapterEzberlenecekler.setEmptyView(empyEzber);

        View emptyTekrar = getLayoutInflater().inflate(R.layout.kayityok_empty2, recyclerViewTekrarlanacaklar, false);
        adapterTekrarlanacaklar.setEmptyView(emptyTekrar);

        // With classes, both record buttons keep their layout visibility while btnSonrakiEzber and
        // btnSesiniDinle end up hidden. Without classes, the record buttons are hidden and
        // btnSonrakiEzber and btnSesiniDinle are shown. This GONE is the default that only the
        // second branch overrides.
        btnSesiniDinle.setVisibility(View.GONE);

        if (!MembershipManager.getInstance().hasClasses()) {
            btnSeskaydiTekrar.setVisibility(View.GONE);
            btnSeskaydi.setVisibility(View.GONE);

            btnSonrakiEzber.setVisibility(View.VISIBLE);
            btnSesiniDinle.setVisibility(View.VISIBLE);
        } else {
            btnSonrakiEzber.setVisibility(View.GONE);
        }

        // Both touch listeners receive the fragment itself, whose adapter and view fields are
        // public.
        recyclerViewEzberlenecekler.addOnItemTouchListener(new EzberItemTouchListener(this));
        recyclerViewTekrarlanacaklar.addOnItemTouchListener(new TekrarItemTouchListener(this));

        // Runs before onStart registers with EventBus, so the lists are filled once even if no
        // refresh event ever arrives.
        loadLists();
    }

    public void loadLists() {
        // When the progress is null or its list is empty, the adapter keeps what it already held,
        // which on the first call is the empty list from onActivityCreated.
        KonumEzberJson ezberProgress = ProgressManager.shared.getEzberProgress();
        if (ezberProgress != null && ezberProgress.ezberler.size() > 0) {
            adapterEzberlenecekler.setNewData(ezberProgress.ezberler );
        }
        // These labels do not depend on progress: cuzarg is formatted with 1 through 30, giving
        // thirty entries in ascending order.
        ArrayList<String> strings = new ArrayList<>();
        strings.add(getString(R.string.cuzarg,1));
        strings.add(getString(R.string.cuzarg,2));
        strings.add(getString(R.string.cuzarg,3));
        strings.add(getString(R.string.cuzarg,4));
        strings.add(getString(R.string.cuzarg,5));
        strings.add(getString(R.string.cuzarg,6));
        strings.add(getString(R.string.cuzarg,7));
        strings.add(getString(R.string.cuzarg,8));
        strings.add(getString(R.string.cuzarg,9));
        strings.add(getString(R.string.cuzarg,10));
        strings.add(getString(R.string.cuzarg,11));
        strings.add(getString(R.string.cuzarg,12));
        strings.add(getString(R.string.cuzarg,13));
        strings.add(getString(R.string.cuzarg,14));
        strings.add(getString(R.string.cuzarg,15));
        strings.add(getString(R.string.cuzarg,16));
        strings.add(getString(R.string.cuzarg,17));
        strings.add(getString(R.string.cuzarg,18));
        strings.add(getString(R.string.cuzarg,19));
        strings.add(getString(R.string.cuzarg,20));
        strings.add(getString(R.string.cuzarg,21));
        strings.add(getString(R.string.cuzarg,22));
        strings.add(getString(R.string.cuzarg,23));
        strings.add(getString(R.string.cuzarg,24));
        strings.add(getString(R.string.cuzarg,25));
        strings.add(getString(R.string.cuzarg,26));
        strings.add(getString(R.string.cuzarg,27));
        strings.add(getString(R.string.cuzarg,28));
        strings.add(getString(R.string.cuzarg,29));
        strings.add(getString(R.string.cuzarg,30));

        adapterEzberlenenler.setNewData(strings);

        // Records memorized 0, 4, 6, 13, 20 and 26 days ago are due for repetition
        ArrayList<Object> tekrarlar = new ArrayList<>();
        // Each offset yields its own list, appended in order, so today's records come first and
        // those from 26 days ago come last; the element type is Object because MixedListAdapter
        // takes a mixed list.
        tekrarlar.addAll(EzberRecord.timeStamplaEzberlenenleriVer(DateUtils.getSuKadarGunOncekiGunTimestamp(0)));
        tekrarlar.addAll(EzberRecord.timeStamplaEzberlenenleriVer(DateUtils.getSuKadarGunOncekiGunTimestamp(4)));
        tekrarlar.addAll(EzberRecord.timeStamplaEzberlenenleriVer(DateUtils.getSuKadarGunOncekiGunTimestamp(6)));
        tekrarlar.addAll(EzberRecord.timeStamplaEzberlenenleriVer(DateUtils.getSuKadarGunOncekiGunTimestamp(13)));
        tekrarlar.addAll(EzberRecord.timeStamplaEzberlenenleriVer(DateUtils.getSuKadarGunOncekiGunTimestamp(20)));
        tekrarlar.addAll(EzberRecord.timeStamplaEzberlenenleriVer(DateUtils.getSuKadarGunOncekiGunTimestamp(26)));

        adapterTekrarlanacaklar.setNewData(tekrarlar);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMenuEvent(ProgressEvent event) {
        // Removing the sticky copy stops it from being delivered again when a subscriber registers
        // later; subscribers registered at posting time have already received it.
        EventBus.getDefault().removeStickyEvent(event);

        // Only "fragmentiyenile" triggers a reload; any other type is ignored.
        switch (event.type) {
            case "fragmentiyenile":
                loadLists();
                break;
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        // Registering in onStart, after onActivityCreated, means a waiting sticky event is
        // delivered only once the adapters exist. EventBus throws if the same subscriber registers
        // twice, so this must stay paired with the unregister in onStop.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }
}
