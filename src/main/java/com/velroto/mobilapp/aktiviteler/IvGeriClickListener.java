/*
 * Debounced click handler for the ivGeri view that passes it to btnkayitgonderAction, where the
 * ivGeri case finishes the activity.
 */
package com.velroto.mobilapp.aktiviteler;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class IvGeriClickListener extends DebouncingOnClickListener {
  public final VideoPlayerActivity activity;

  public IvGeriClickListener(VideoPlayerActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    activity.btnkayitgonderAction(view);
  }
}
