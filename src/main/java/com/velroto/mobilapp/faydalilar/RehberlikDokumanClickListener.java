/*
 * Hands the clicked llrehberlik row of the document screen to
 * FaydaliDokumanlarActivity.butonClickVideo, which maps it to 3; the debouncing base ignores
 * repeat clicks until its next post.
 */
package com.velroto.mobilapp.faydalilar;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class RehberlikDokumanClickListener extends DebouncingOnClickListener {
    public final FaydaliDokumanlarActivity activity;

    public RehberlikDokumanClickListener(FaydaliDokumanlarActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doClick(View view) {
        this.activity.butonClickVideo(view);
    }
}
