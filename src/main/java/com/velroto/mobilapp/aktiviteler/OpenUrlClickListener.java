/*
 * Debounced click handler for the open-link button that passes it to btnkayitgonderAction, which
 * opens the current video's link externally.
 */
package com.velroto.mobilapp.aktiviteler;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class OpenUrlClickListener extends DebouncingOnClickListener {
  public final VideoPlayerActivity activity;

  public OpenUrlClickListener(VideoPlayerActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    activity.btnkayitgonderAction(view);
  }
}
