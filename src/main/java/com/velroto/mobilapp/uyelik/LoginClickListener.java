/*
 * Forwards a click to UyegirisAktivite.btngirisyap after ButterKnife's debouncing base class has
 * filtered out rapid repeat clicks.
 */
package com.velroto.mobilapp.uyelik;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class LoginClickListener extends DebouncingOnClickListener {
  public final UyegirisAktivite target;

  public LoginClickListener(UyegirisAktivite target) {
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    target.btngirisyap();
  }
}
