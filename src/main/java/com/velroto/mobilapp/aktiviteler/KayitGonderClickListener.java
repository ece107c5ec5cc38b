/*
 * Debounced click handler for the send button that passes the clicked view to
 * btnkayitgonderAction, where that case issues the request.
 */
package com.velroto.mobilapp.aktiviteler;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class KayitGonderClickListener extends DebouncingOnClickListener {
  public final VideoPlayerActivity activity;

  public KayitGonderClickListener(VideoPlayerActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    activity.btnkayitgonderAction(view);
  }
}
