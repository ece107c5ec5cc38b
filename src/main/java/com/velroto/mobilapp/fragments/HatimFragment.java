/*
 * Shows thirty cüz rows for the current hatim, each flagged by comparing its number with
 * ProgressManager's hatim progress. ButterKnife binds the views, and onActivityCreated sets up an
 * empty adapter and a touch listener. buildCuzList rebuilds the rows on every onResume and on a
 * sticky "fragmentiyenile" ProgressEvent received while the fragment is started.
 */
package com.velroto.mobilapp.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.util.Utils;

import app.adapter.RecordListAdapter;
import app.progress.ProgressEvent;
import app.progress.ProgressManager;
import app.progress.ProgressRecord;

import listeners.HatimItemTouchListener;

import com.velroto.mobilapp.R;
import com.velroto.mobilapp.uyelik.MembershipManager;
import com.velroto.mobilapp.veritabani.Datalar;
import com.velroto.mobilapp.veritabani.jsonModel.KonumHatimJson;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HatimFragment extends Fragment {
    /**
     * Passed to RecordListAdapter as its view type.
     */
    public static final int VIEW_TYPE = 0;
    public RecordListAdapter adapter;

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    @BindView(R.id.llanasayfa)
    public LinearLayout llanasayfa;

    @OnClick(R.id.llanasayfa)
    public void llanasayfaGit() {
        ProgressManager.shared.saveSelectedUnit("");
    }

    public HatimFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hatim, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (MembershipManager.getInstance().hasClasses()) {
            llanasayfa.setVisibility(View.GONE);
        }

        // No rows are loaded here; onResume runs afterwards and fills the list.
        adapter = new RecordListAdapter(new ArrayList<>(), VIEW_TYPE);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        recyclerView.addOnItemTouchListener(new HatimItemTouchListener(this));
    }

    /**
     * Flags come from comparing each row number i with kacinciCuz. With kacinciCuz 5, rows 1 to 4
     * are locked, row 5 is visible and rows 6 to 30 are done; only row 5 can be active, and only
     * when cuzOkumasiYapildiMi is true. A kacinciCuz of 0 leaves no row visible and marks all
     * thirty done. hatimProgress is dereferenced without a null check.
     */
    public List<ProgressRecord> buildCuzList() {
        ArrayList<ProgressRecord> progressRecords = new ArrayList<>();
        KonumHatimJson hatimProgress = ProgressManager.shared.getHatimProgress();
        int tophatim = ProgressManager.shared.getTophatim();

        for (int i = 1; i <= 30; i++) {
            // The same two values are logged on each of the thirty iterations.
            Utils.logDebug("hatimcuz", hatimProgress.kacinciCuz + " - " + Datalar.getShared().cuzOkumasiYapildiMi());
            ProgressRecord progressRecord = new ProgressRecord();
            // With kacinciHatim 2 and tophatim 3, row 5 reads "Cüz 5 - 2/3"; every row shows the
            // same hatim counts.
            progressRecord.title = "Cüz " + i + " - " + hatimProgress.kacinciHatim + "/" + tophatim;
            progressRecord.locked = i < hatimProgress.kacinciCuz;
            progressRecord.visible = i == hatimProgress.kacinciCuz;
            progressRecord.done = i > hatimProgress.kacinciCuz;
            progressRecord.active = progressRecord.visible && Datalar.getShared().cuzOkumasiYapildiMi();
            progressRecord.rank = i;
            progressRecords.add(progressRecord);
        }

        return progressRecords;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Rebuilt on every resume, so progress changed elsewhere appears when the fragment comes
        // back.
        adapter.setNewData(buildCuzList());
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMenuEvent(ProgressEvent event) {
        // Removing the sticky event keeps it from being delivered again at the next registration;
        // other event types are ignored.
        EventBus.getDefault().removeStickyEvent(event);

        switch (event.type) {
            case "fragmentiyenile":
                adapter.setNewData(buildCuzList());
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }
}
