/*
 * Calls ProfilFragment.btngirisyap for each click on its view; ButterKnife's debouncing base drops
 * repeat clicks that arrive before the main thread's next pass.
 */
package com.velroto.mobilapp.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GirisYapClick extends DebouncingOnClickListener {
  private final ProfilFragment target;

  GirisYapClick(ProfilFragment target) {
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    target.btngirisyap();
  }
}
