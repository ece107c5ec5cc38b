/*
 * Debounced click handler for the class-creation button: each accepted click calls sinifolustur on
 * the activity it was built with.
 */
package com.velroto.mobilapp.aktiviteler;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class CreateButtonClickListener extends DebouncingOnClickListener {
  public final SinifOlusturAktivite activity;

  public CreateButtonClickListener(SinifOlusturAktivite activity) {
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    activity.sinifolustur();
  }
}
