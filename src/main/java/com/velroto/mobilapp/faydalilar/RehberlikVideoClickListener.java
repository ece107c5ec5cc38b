/*
 * Hands the clicked llrehberlik row of the video screen to
 * FaydaliVideolarActivity.butonClickVideo, which maps it to rehberlikvideolari; the debouncing
 * base ignores repeat clicks briefly.
 */
package com.velroto.mobilapp.faydalilar;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class RehberlikVideoClickListener extends DebouncingOnClickListener {
    public final FaydaliVideolarActivity activity;

    public RehberlikVideoClickListener(FaydaliVideolarActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doClick(View view) {
        this.activity.butonClickVideo(view);
    }
}
