/*
 * Offers two choices: the "llkendim" view opens EgitimModelSecAktivite and the "llsinif" view
 * opens UyekayitAktivite. The clicks are wired by ButterKnife.bind, which must follow
 * setContentView so that both views already exist.
 */
package com.velroto.mobilapp.aktiviteler;

import android.os.Bundle;

import base.BaseActivity;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velroto.mobilapp.R;
import com.velroto.mobilapp.uyelik.UyekayitAktivite;

import app.helpers.AppUtils;

public class CalismaSekliSecActivity extends BaseActivity {
    @OnClick({R.id.llkendim})
    public void kendim() {
        AppUtils.instance.openActivity(this, EgitimModelSecAktivite.class);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_calisma_sekli_sec);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.llsinif})
    public void sinifimvar() {
        AppUtils.instance.openActivity(this, UyekayitAktivite.class);
    }
}
