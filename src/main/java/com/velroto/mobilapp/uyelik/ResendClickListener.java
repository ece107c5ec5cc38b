/*
 * Forwards a click to SifremiUnuttumActivity.btnsifreyenile after ButterKnife's debouncing base
 * class has filtered out rapid repeat clicks on the view.
 */
package com.velroto.mobilapp.uyelik;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class ResendClickListener extends DebouncingOnClickListener {
  public final SifremiUnuttumActivity target;

  public ResendClickListener(SifremiUnuttumActivity target) {
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    target.btnsifreyenile();
  }
}
