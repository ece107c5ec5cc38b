/*
 * Binds the incoming-messages screen's RecyclerView field to the view with the same id, and nulls
 * it again on unbind.
 */
package com.velroto.mobilapp.aktiviteler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velroto.mobilapp.R;

public class GelenMesajlarActivity_ViewBinding implements Unbinder {
  public GelenMesajlarActivity target;

  public GelenMesajlarActivity_ViewBinding(GelenMesajlarActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public final void unbind() {
    GelenMesajlarActivity target = this.target;
    // Calling unbind a second time fails, because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
