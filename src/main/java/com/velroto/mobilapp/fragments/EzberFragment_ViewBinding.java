/*
 * Connects EzberFragment to its inflated layout. The constructor looks up each annotated view by
 * id and assigns it to the fragment's public fields. It also routes clicks on five views to the
 * fragment's handler methods through DebouncingOnClickListener. unbind reverses this by clearing
 * the fields and click listeners, and it may be called at most once.
 */
package com.velroto.mobilapp.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velroto.mobilapp.R;

public class EzberFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind sets it to null, which also marks the binding as released.
   */
  public EzberFragment target;

  /**
   * The clickable views are kept here so unbind can remove their listeners after the fragment's
   * fields have been cleared.
   */
  public View btnSeskaydiView;
  public View btnSesiniDinleView;
  public View btnSeskaydiTekrarView;
  public View btnSonrakiEzberView;
  public View llanasayfaView;

  @UiThread
  public EzberFragment_ViewBinding(final EzberFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException if the id is missing from the layout or
    // the view has another type, so a layout change fails at binding time rather than later.
    target.recyclerViewEzberlenecekler = Utils.findRequiredViewAsType(source, R.id.recyclerViewEzberlenecekler, "field 'recyclerViewEzberlenecekler'", RecyclerView.class);
    target.recyclerViewTekrarlanacaklar = Utils.findRequiredViewAsType(source, R.id.recyclerViewTekrarlanacaklar, "field 'recyclerViewTekrarlanacaklar'", RecyclerView.class);
    target.recyclerViewEzberlenenler = Utils.findRequiredViewAsType(source, R.id.recyclerViewEzberlenenler, "field 'recyclerViewEzberlenenler'", RecyclerView.class);
    // Each clickable view is looked up once as a plain View, cast for the field, then given a
    // listener. DebouncingOnClickListener ignores clicks that arrive before it re-enables itself
    // on the main thread, so a double tap does not start two recordings or open two dialogs.
    view = Utils.findRequiredView(source, R.id.btnSeskaydi, "field 'btnSeskaydi' and method 'btnSeskaydiAction'");
    target.btnSeskaydi = Utils.castView(view, R.id.btnSeskaydi, "field 'btnSeskaydi'", TextView.class);
    btnSeskaydiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnSeskaydiAction();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSesiniDinle, "field 'btnSesiniDinle' and method 'btnSesiniDinleAction'");
    target.btnSesiniDinle = Utils.castView(view, R.id.btnSesiniDinle, "field 'btnSesiniDinle'", TextView.class);
    btnSesiniDinleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnSesiniDinleAction();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSeskaydiTekrar, "field 'btnSeskaydiTekrar' and method 'btnSeskaydiTekrarAction'");
    target.btnSeskaydiTekrar = Utils.castView(view, R.id.btnSeskaydiTekrar, "field 'btnSeskaydiTekrar'", TextView.class);
    btnSeskaydiTekrarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnSeskaydiTekrarAction();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSonrakiEzber, "field 'btnSonrakiEzber' and method 'btnSonrakiEzberAction'");
    target.btnSonrakiEzber = Utils.castView(view, R.id.btnSonrakiEzber, "field 'btnSonrakiEzber'", TextView.class);
    btnSonrakiEzberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnSonrakiEzberAction();
      }
    });
    view = Utils.findRequiredView(source, R.id.llanasayfa, "field 'llanasayfa' and method 'llanasayfaGit'");
    target.llanasayfa = Utils.castView(view, R.id.llanasayfa, "field 'llanasayfa'", LinearLayout.class);
    llanasayfaView = view;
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
    EzberFragment target = this.target;
    // A second unbind fails here instead of reaching the listener views, which were nulled by the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields lets the view tree be released while the fragment object
    // itself lives on.
    target.recyclerViewEzberlenecekler = null;
    target.recyclerViewTekrarlanacaklar = null;
    target.recyclerViewEzberlenenler = null;
    target.btnSeskaydi = null;
    target.btnSesiniDinle = null;
    target.btnSeskaydiTekrar = null;
    target.btnSonrakiEzber = null;
    target.llanasayfa = null;

    // Removing each listener drops the view's reference to the anonymous class, which holds the
    // fragment.
    btnSeskaydiView.setOnClickListener(null);
    btnSeskaydiView = null;
    btnSesiniDinleView.setOnClickListener(null);
    btnSesiniDinleView = null;
    btnSeskaydiTekrarView.setOnClickListener(null);
    btnSeskaydiTekrarView = null;
    btnSonrakiEzberView.setOnClickListener(null);
    btnSonrakiEzberView = null;
    llanasayfaView.setOnClickListener(null);
    llanasayfaView = null;
  }
}
