/*
 * Forwards taps on the create button to the training-model activity's sinifolustur, with
 * ButterKnife's debouncing dropping quick repeat taps.
 */
package com.velroto.mobilapp.aktiviteler;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class SinifOlusturClickListener extends DebouncingOnClickListener {
    public final EgitimModelSecAktivite aktivite;

    public SinifOlusturClickListener(EgitimModelSecAktivite aktivite2) {
        this.aktivite = aktivite2;
    }

    @Override
    public final void doClick(View view) {
        this.aktivite.sinifolustur();
    }
}
