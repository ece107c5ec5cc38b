/*
 * Hands the clicked llgenelbilgilendirme row to FaydaliDokumanlarActivity.butonClickVideo, whose
 * switch reads its id; the debouncing base ignores repeat clicks until its next main-thread post.
 */
package com.velroto.mobilapp.faydalilar;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class GenelBilgilendirmeClickListener extends DebouncingOnClickListener {
    public final FaydaliDokumanlarActivity activity;

    public GenelBilgilendirmeClickListener(FaydaliDokumanlarActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doClick(View view) {
        this.activity.butonClickVideo(view);
    }
}
