/*
 * Forwards taps on the confirm button to the page-selection activity's btntamamAction, with
 * ButterKnife's debouncing listener dropping quick repeat taps.
 */
package com.velroto.mobilapp.aktiviteler;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class BtnTamamClickListener extends DebouncingOnClickListener {
    public final EzberlenecekSayfaSecActivity activity;

    public BtnTamamClickListener(EzberlenecekSayfaSecActivity target) {
        this.activity = target;
    }

    @Override
    public final void doClick(View p0) {
        this.activity.btntamamAction();
    }
}
