/*
 * Forwards clicks on the download button to SesindirActivity.indirAction, through ButterKnife's
 * debouncing click base class.
 */
package com.velroto.mobilapp.aktiviteler;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * The activity is held in a final field, so each listener stays tied to the one activity it was
 * built for.
 */
public final class IndirClickListener extends DebouncingOnClickListener {
  public final SesindirActivity activity;

  public IndirClickListener(SesindirActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    activity.indirAction();
  }
}
