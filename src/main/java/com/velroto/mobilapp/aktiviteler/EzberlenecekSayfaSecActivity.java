/*
 * Shows a list of thirty numbered cuz labels so the user can choose what to memorise, then hands
 * the choice to other screens through EventBus. onCreate reads two JSON extras: a list of page
 * numbers, plus the pages already assigned, which are appended to that list. Selected pages are
 * collected in selectedPages, which is shared with the adapter and touch listener that receive
 * this activity. Pressing confirm posts a sticky ProgressEvent and closes the screen, provided
 * something has been selected.
 */
package com.velroto.mobilapp.aktiviteler;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.MemorizePageSelectAdapter;
import app.progress.ProgressEvent;

import app.ui.PageTouchListener;

import base.BaseActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velroto.mobilapp.MyApplication;
import com.velroto.mobilapp.R;
import com.velroto.mobilapp.veritabani.jsonModel.EzberShJson;
import com.velroto.mobilapp.veritabani.jsonModel.KonumEzberJson;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class EzberlenecekSayfaSecActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    /**
     * Replaced in onCreate by the parsed extra, so the initial empty list only serves until then.
     */
    public List<Integer> pageNumbers=new ArrayList<>();
    /**
     * Raw list of the user's choices; its size decides whether confirm can proceed.
     */
    public ArrayList selectedPages=new ArrayList();

    @OnClick(R.id.btntamam)
    public void btntamamAction() {
        // With nothing chosen, only a long toast appears and the activity stays open.
        if (selectedPages.size()==0) {
            Toast.makeText(MyApplication.instance, getString(R.string.ezberleneceksayfalarisec),Toast.LENGTH_LONG).show();
        } else {
            // A sticky post is kept by EventBus, so a subscriber that registers after this screen
            // closes still receives the selection.
            EventBus.getDefault().postSticky(new ProgressEvent(selectedPages));
            finish();
        }
    }

    @Override
    public final void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_ezberlenecek_sayfa_sec);
        ButterKnife.bind(this);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // IntegerListTypeToken supplies the generic ArrayList<Integer> type that Gson needs to
        // build a list of integers.
        pageNumbers=new Gson().fromJson(getIntent().getStringExtra("ezberlenenler"), new IntegerListTypeToken().getType());
        KonumEzberJson konum = new Gson().fromJson(this.getIntent().getStringExtra("zatenverilenler"), KonumEzberJson.class);
        // Each already-assigned entry adds its book page number, e.g. ezberlenenler "[3,5]" plus
        // one entry numbered 7 gives [3,5,7].
        for (EzberShJson ezberSh : konum.ezberler) {
            pageNumbers.add(ezberSh.getKitaptakiShNo());
        }

        // Label at index i is formatted from cuzarg with the number i+1, so positions 0 to 29
        // stand for 1 to 30.
        ArrayList<String> pageNames=new ArrayList<>();
        pageNames.add(this.getString(R.string.cuzarg, new Object[]{1}));
        pageNames.add(this.getString(R.string.cuzarg, new Object[]{2}));
        pageNames.add(this.getString(R.string.cuzarg, new Object[]{3}));
        pageNames.add(this.getString(R.string.cuzarg, new Object[]{4}));
        pageNames.add(this.getString(R.string.cuzarg, new Object[]{5}));
        pageNames.add(this.getString(R.string.cuzarg, new Object[]{6}));
        pageNames.add(this.getString(R.string.cuzarg, new Object[]{7}));
        pageNames.add(this.getString(R.string.cuzarg, new Object[]{8}));
        pageNames.add(this.getString(R.string.cuzarg, new Object[]{9}));
        pageNames.add(this.getString(R.string.cuzarg, new Object[]{10}));
        pageNames.add(this.getString(R.string.cuzarg, new Object[]{11}));
        pageNames.add(this.getString(R.string.cuzarg, new Object[]{12}));
        pageNames.add(this.getString(R.string.cuzarg, new Object[]{13}));
        pageNames.add(this.getString(R.string.cuzarg, new Object[]{14}));
        pageNames.add(this.getString(R.string.cuzarg, new Object[]{15}));
        pageNames.add(this.getString(R.string.cuzarg, new Object[]{16}));
        pageNames.add(this.getString(R.string.cuzarg, new Object[]{17}));
        pageNames.add(this.getString(R.string.cuzarg, new Object[]{18}));
        pageNames.add(this.getString(R.string.cuzarg, new Object[]{19}));
        pageNames.add(this.getString(R.string.cuzarg, new Object[]{20}));
        pageNames.add(this.getString(R.string.cuzarg, new Object[]{21}));
        pageNames.add(this.getString(R.string.cuzarg, new Object[]{22}));
        pageNames.add(this.getString(R.string.cuzarg, new Object[]{23}));
        pageNames.add(this.getString(R.string.cuzarg, new Object[]{24}));
        pageNames.add(this.getString(R.string.cuzarg, new Object[]{25}));
        pageNames.add(this.getString(R.string.cuzarg, new Object[]{26}));
        pageNames.add(this.getString(R.string.cuzarg, new Object[]{27}));
        pageNames.add(this.getString(R.string.cuzarg, new Object[]{28}));
        pageNames.add(this.getString(R.string.cuzarg, new Object[]{29}));
        pageNames.add(this.getString(R.string.cuzarg, new Object[]{30}));

        // The adapter gets this activity as well as the labels.
        MemorizePageSelectAdapter memorizePageSelectAdapter=new MemorizePageSelectAdapter(pageNames, this);

        // Safe here because the list holds a fixed thirty labels.
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.recyclerView.setAdapter(memorizePageSelectAdapter);
        // Item touches are handled by PageTouchListener, which is given this activity.
        this.recyclerView.addOnItemTouchListener(new PageTouchListener(this));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // Only the action-bar up arrow is handled here; it closes the screen without posting any
        // event.
        if (menuItem.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(menuItem);
        }
        finish();
        return true;
    }
}
