/*
 * Launch screen that routes on a stored boolean preference: when it is true, it waits 1200 ms,
 * then opens AnaActivity with a transition animation; otherwise it opens GiristeYardim at once.
 * Either way the next screen starts in a cleared task and the splash finishes.
 */
package com.velroto.mobilapp.aktiviteler;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import app.helpers.PrefsManager;

import base.BaseActivity;

import com.velroto.mobilapp.R;

public class Splash extends BaseActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // A key that was never written reads as false, so the app then goes straight to
        // GiristeYardim.
        boolean mouseIlkAcilis = PrefsManager.getInstance().preferences.getBoolean("yardimilkacilis1",false);
        if (mouseIlkAcilis){
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    Intent intent = new Intent(Splash.this,AnaActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    overridePendingTransition(R.anim.trans1, R.anim.trans2);
                    finish();
                }
            }, 1200);
        }else {
            Intent intent = new Intent(Splash.this, GiristeYardim.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        }
    }
}
