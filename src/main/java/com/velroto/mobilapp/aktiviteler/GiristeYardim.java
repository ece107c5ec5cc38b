/*
 * Runs a four-slide intro and then opens the study-mode selection screen. Done and skip both end
 * in the same path, which starts that screen and finishes this one. onCreate also records in
 * preferences that the intro has been shown.
 */
package com.velroto.mobilapp.aktiviteler;

import android.content.Intent;
import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import app.helpers.PrefsManager;

import com.velroto.mobilapp.R;
import com.github.paolorotolo.appintro.AppIntro;

import intro.SlideFactory;


public final class GiristeYardim extends AppIntro {
    public final void openStudyModeSelection() {
        final Intent intent = new Intent(this, CalismaSekliSecActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The custom transition is applied right after startActivity so that it animates this
        // switch.
        this.startActivity(intent);
        this.overridePendingTransition(R.anim.trans1, R.anim.trans2);
        // Finishing removes the intro, so Back from the next screen does not return to it.
        this.finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A limit of 5 exceeds the four slides, so every slide stays alive while paging.
        pager.setOffscreenPageLimit(5);
        this.setBarColor(ContextCompat.getColor(this.getBaseContext(), R.color.transparanbeyaz));
        this.showSkipButton(false);
        this.setSkipText(this.getString(R.string.atla));
        // Slides appear in the order they are added.
        this.addSlide(SlideFactory.newInstance(R.layout.girisyardim0));
        this.addSlide(SlideFactory.newInstance(R.layout.girisyardim1));
        this.addSlide(SlideFactory.newInstance(R.layout.girisyardim2));
        this.addSlide(SlideFactory.newInstance(R.layout.girisyardim3));
        // remember that the intro has been shown
        PrefsManager.getInstance().editor.putBoolean("yardimilkacilis1", true).commit();
    }

    @Override
    public final void onDonePressed(Fragment currentFragment) {
        super.onDonePressed(currentFragment);
        this.openStudyModeSelection();
    }

    @Override
    public final void onSkipPressed(Fragment currentFragment) {
        super.onSkipPressed(currentFragment);
        this.openStudyModeSelection();
    }
}
