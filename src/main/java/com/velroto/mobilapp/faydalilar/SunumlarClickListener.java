/*
 * Hands the clicked llsunumlar row to FaydaliDokumanlarActivity.butonClickVideo, which maps it to
 * 4; the debouncing base ignores repeat clicks until its next main-thread post.
 */
package com.velroto.mobilapp.faydalilar;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class SunumlarClickListener extends DebouncingOnClickListener {
    public final FaydaliDokumanlarActivity activity;

    public SunumlarClickListener(FaydaliDokumanlarActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doClick(View view) {
        this.activity.butonClickVideo(view);
    }
}
