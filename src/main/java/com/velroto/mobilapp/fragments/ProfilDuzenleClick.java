/*
 * Calls ProfilFragment.profilDuzenle for each click on its view; ButterKnife's debouncing base
 * drops repeat clicks that arrive before the main thread's next pass.
 */
package com.velroto.mobilapp.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ProfilDuzenleClick extends DebouncingOnClickListener {
  private final ProfilFragment target;

  ProfilDuzenleClick(ProfilFragment target) {
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    target.profilDuzenle();
  }
}
