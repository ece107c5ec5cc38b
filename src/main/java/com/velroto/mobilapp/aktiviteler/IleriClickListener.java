/*
 * Debounced click handler for the forward button that passes the clicked view to
 * btnkayitgonderAction, where the btnileri case advances the index.
 */
package com.velroto.mobilapp.aktiviteler;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class IleriClickListener extends DebouncingOnClickListener {
  public final VideoPlayerActivity activity;

  public IleriClickListener(VideoPlayerActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    activity.btnkayitgonderAction(view);
  }
}
