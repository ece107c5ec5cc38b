/*
 * Hands the clicked llilahiler row to FaydaliVideolarActivity.butonClickVideo, whose switch reads
 * its id; the debouncing base ignores repeat clicks until its next main-thread post.
 */
package com.velroto.mobilapp.faydalilar;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class IlahilerClickListener extends DebouncingOnClickListener {
    public final FaydaliVideolarActivity activity;

    public IlahilerClickListener(FaydaliVideolarActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doClick(View view) {
        this.activity.butonClickVideo(view);
    }
}
