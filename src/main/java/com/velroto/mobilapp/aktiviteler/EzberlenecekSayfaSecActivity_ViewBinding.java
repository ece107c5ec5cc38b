/*
 * Binds the memorise-page screen's RecyclerView field and routes taps on the confirm button to
 * btntamamAction through BtnTamamClickListener. unbind nulls the field, removes the click listener
 * and rejects a second call.
 */
package com.velroto.mobilapp.aktiviteler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velroto.mobilapp.R;

public class EzberlenecekSayfaSecActivity_ViewBinding implements Unbinder {
  public EzberlenecekSayfaSecActivity target;

  public View btntamamView;

  public EzberlenecekSayfaSecActivity_ViewBinding(final EzberlenecekSayfaSecActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the layout has no view with this id or if that view is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btntamam, "method 'btntamamAction'");
    btntamamView = view;
    view.setOnClickListener(new BtnTamamClickListener(target));
  }

  @Override
  public final void unbind() {
    EzberlenecekSayfaSecActivity target = this.target;
    // A repeated unbind fails here, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    // Removing the listener releases its hold on the activity.
    btntamamView.setOnClickListener(null);
    btntamamView = null;
  }
}
