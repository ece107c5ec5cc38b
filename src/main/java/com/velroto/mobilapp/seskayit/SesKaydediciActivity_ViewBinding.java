/*
 * Binds views from the given source view onto seven fields of SesKaydediciActivity, and unbind
 * nulls the same fields. The constructor looks up each id and assigns the view to the matching
 * field. Unbind works once per binding; a second call throws because target is already cleared.
 */
package com.velroto.mobilapp.seskayit;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velroto.mobilapp.R;

public class SesKaydediciActivity_ViewBinding implements Unbinder {
  public SesKaydediciActivity target;

  public SesKaydediciActivity_ViewBinding(SesKaydediciActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not the requested class,
    // so layout ids and field types must stay in step.
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content, "field 'contentLayout'", ConstraintLayout.class);
    target.statusView = Utils.findRequiredViewAsType(source, R.id.status, "field 'statusView'", TextView.class);
    target.timerView = Utils.findRequiredViewAsType(source, R.id.timer, "field 'timerView'", TextView.class);
    target.restartView = Utils.findRequiredViewAsType(source, R.id.restart, "field 'restartView'", ImageButton.class);
    target.recordView = Utils.findRequiredViewAsType(source, R.id.record, "field 'recordView'", ImageButton.class);
    target.playView = Utils.findRequiredViewAsType(source, R.id.play, "field 'playView'", ImageButton.class);
    target.tvaciklama = Utils.findRequiredViewAsType(source, R.id.tvaciklama, "field 'tvaciklama'", TextView.class);
  }

  @Override
  public final void unbind() {
    SesKaydediciActivity target = this.target;
    // Target doubles as the bound/unbound flag, and clearing it before the fields is what lets a
    // repeated unbind be detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the activity's references to the views after unbinding.
    target.contentLayout = null;
    target.statusView = null;
    target.timerView = null;
    target.restartView = null;
    target.recordView = null;
    target.playView = null;
    target.tvaciklama = null;
  }
}
