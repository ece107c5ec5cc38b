/*
 * Shows a list of helpful videos for one category. The category name arrives as the "tur" intent
 * extra and is converted to a VideoCategory. The TitledText items that the shared Datalar store
 * returns for it feed a LessonProgressAdapter on a vertical RecyclerView. ButterKnife fills
 * recyclerView, and the toolbar's home button acts as back.
 */
package com.velroto.mobilapp.faydalilar;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velroto.mobilapp.R;
import com.velroto.mobilapp.veritabani.Datalar;

import app.adapter.LessonProgressAdapter;
import app.helpers.AppUtils;
import listeners.RecyclerItemTouchListener;
import app.progress.TitledText;
import app.progress.VideoCategory;

import java.util.List;

public class FaydaliVideolarListesiActivity extends BaseActivity {

    public LessonProgressAdapter adapter;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    public String category = "";

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faydali_videolar_listesi);

        // Must follow setContentView, because the binding looks up R.id.recyclerView in the
        // inflated layout; bound any earlier, recyclerView would stay null.
        ButterKnife.bind(this);
        AppUtils.instance.setupToolbar(this, "");

        this.category = getIntent().getStringExtra("tur");
        // Enum valueOf throws IllegalArgumentException for a name with no matching constant and
        // NullPointerException when the extra is absent.
        VideoCategory cat = VideoCategory.valueOf(this.category);
        List<TitledText> items = Datalar.getShared().faydaliVideolariVer(cat);

        this.adapter = new LessonProgressAdapter(items, 1);

        this.recyclerView.setHasFixedSize(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getBaseContext());
        this.recyclerView.setLayoutManager(layoutManager);
        this.recyclerView.setAdapter(this.adapter);

        recyclerView.addOnItemTouchListener(new RecyclerItemTouchListener(this));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item)
    {
        if (item.getItemId() == android.R.id.home)
        {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
