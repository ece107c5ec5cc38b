/*
 * Routes a click on the bound view to UyegirisAktivite.btnsifremiunuttum; the ButterKnife base
 * class suppresses rapid repeat clicks before doClick runs.
 */
package com.velroto.mobilapp.uyelik;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class ForgotPasswordClickListener extends DebouncingOnClickListener {
  public final UyegirisAktivite target;

  public ForgotPasswordClickListener(UyegirisAktivite target) {
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    target.btnsifremiunuttum();
  }
}
