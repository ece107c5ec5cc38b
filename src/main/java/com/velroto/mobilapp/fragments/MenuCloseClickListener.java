/*
 * Forwards page container clicks to KuranFragment.menuAcKapat, with Butter Knife debouncing
 * dropping rapid repeat taps.
 */
package com.velroto.mobilapp.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class MenuCloseClickListener extends DebouncingOnClickListener {
    public final KuranFragment target;

    public MenuCloseClickListener(KuranFragment fragment) {
        target = fragment;
    }

    @Override
    public final void doClick(View p0) {
        target.menuAcKapat();
    }
}
