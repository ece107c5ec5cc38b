/*
 * Binds HatimFragment's recyclerView and llanasayfa fields from the inflated layout and routes
 * debounced clicks on llanasayfa to llanasayfaGit. unbind clears both fields and the click
 * listener, and it throws if called twice.
 */
package com.velroto.mobilapp.fragments;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velroto.mobilapp.R;

public class HatimFragment_ViewBinding implements Unbinder {
  public HatimFragment target;

  public View llanasayfaView;

  @UiThread
  public HatimFragment_ViewBinding(final HatimFragment target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException if the layout lacks this id or holds a different view type
    // there.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.llanasayfa, "field 'llanasayfa' and method 'llanasayfaGit'");
    target.llanasayfa = Utils.castView(view, R.id.llanasayfa, "field 'llanasayfa'", LinearLayout.class);
    llanasayfaView = view;
    // The debouncing listener ignores repeat clicks until it re-enables itself on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.llanasayfaGit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HatimFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before clearing, so a second unbind throws above.
    this.target = null;

    target.recyclerView = null;
    target.llanasayfa = null;

    llanasayfaView.setOnClickListener(null);
    llanasayfaView = null;
  }
}
