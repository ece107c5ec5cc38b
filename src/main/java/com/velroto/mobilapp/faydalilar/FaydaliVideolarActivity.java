/*
 * Lists four video categories and opens FaydaliVideolarListesiActivity for the tapped one. Clicks
 * reach butonClickVideo through the listener classes set up by the generated binding. That method
 * maps the row id to a VideoCategory constant and passes the constant's name as the string extra
 * "tur".
 */
package com.velroto.mobilapp.faydalilar;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import app.helpers.AppUtils;

import base.BaseActivity;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velroto.mobilapp.R;

import app.progress.VideoCategory;

public class FaydaliVideolarActivity extends BaseActivity {

    @OnClick({R.id.llilahiler, R.id.llsadieren, R.id.llmotivasyon, R.id.llrehberlik})
    public void butonClickVideo(View v) {
        Intent intent = new Intent(this, FaydaliVideolarListesiActivity.class);
        // Starts null; each of the four ids wired by the binding sets it before name() is called
        // below.
        VideoCategory tur = null;

        switch (v.getId()){
            case R.id.llilahiler:
                tur = VideoCategory.hafizlikilahileri;
                break;
            case R.id.llsadieren:
                tur = VideoCategory.sadieren;
                break;
            case R.id.llmotivasyon:
                tur = VideoCategory.motivasyonvideolari;
                break;
            case R.id.llrehberlik:
                tur = VideoCategory.rehberlikvideolari;
                break;
        }

        // The extra is the enum constant's name, for example "sadieren" for the llsadieren row, so
        // renaming a constant changes what the list screen receives.
        intent.putExtra("tur", tur.name());
        startActivity(intent);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faydali_videolar);
        // Must follow setContentView so the binding can find the four rows in the inflated layout.
        ButterKnife.bind(this);

        AppUtils.instance.setupToolbar(this, getString(R.string.faydalivideolar));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
