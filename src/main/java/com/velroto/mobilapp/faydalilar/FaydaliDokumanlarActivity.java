/*
 * Lists four document categories and opens FaydaliLinklerListesiActivity for the tapped one. Row
 * clicks come through the listener classes that the generated binding installs and arrive in
 * butonClickVideo. That method turns the row id into a number, encodes it with TurResolver.name
 * under the extra "tur", and starts the list screen.
 */
package com.velroto.mobilapp.faydalilar;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import util.TurResolver;

import app.helpers.AppUtils;

import base.BaseActivity;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velroto.mobilapp.R;

public class FaydaliDokumanlarActivity extends BaseActivity {

    @OnClick({R.id.llrehberlik, R.id.llgenelbilgilendirme, R.id.llkitaparastirma, R.id.llsunumlar})
    public void butonClickVideo(View v) {
        Intent intent = new Intent(this, FaydaliLinklerListesiActivity.class);
        // Each bound row id overwrites this; for example llsunumlar sends 4. The list screen
        // switches on TurResolver.resolve of the decoded extra, not on this number directly.
        int tur = 0;

        switch (v.getId()){
            case R.id.llrehberlik:
                tur = 3;
                break;

            case R.id.llgenelbilgilendirme:
                tur = 1;
                break;
            case R.id.llkitaparastirma:
                tur = 2;
                break;
            case R.id.llsunumlar:
                tur = 4;
                break;
        }

        // The list screen reads this key back through TurResolver, so the key and the
        // encoding must match on both sides.
        intent.putExtra("tur", TurResolver.name(tur));
        startActivity(intent);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faydali_dokumanlar);
        // Binding must come after setContentView, because the binding looks up the four rows in
        // the inflated layout.
        ButterKnife.bind(this);

        AppUtils.instance.setupToolbar(this, getString(R.string.faydalidokumanlar));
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
