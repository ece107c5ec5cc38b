/*
 * Fills VideoPlayerActivity's annotated fields and routes clicks on five views to
 * btnkayitgonderAction, one listener class per view; unbind reverses this. Three buttons are
 * stored in fields and also clicked, while ivGeri and btnOpenVideoWithUrl are only clicked and are
 * kept here just so unbind can detach their listeners. Any required view missing from the source
 * layout makes construction fail. unbind nulls the fields, detaches all five listeners, and throws
 * if called again.
 */
package com.velroto.mobilapp.aktiviteler;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velroto.mobilapp.R;

public class VideoPlayerActivity_ViewBinding implements Unbinder {
  public VideoPlayerActivity target;

  public View btnkayitgonderView;

  public View btnileriView;

  public View btngeriView;

  public View ivGeriView;

  public View btnOpenVideoWithUrlView;

  public VideoPlayerActivity_ViewBinding(final VideoPlayerActivity target, View source) {
    this.target = target;

    View view;
    // Each clickable view is fetched as a plain View, cast into its field, kept in a member, then
    // given its listener; unbind later clears that member.
    view = Utils.findRequiredView(source, R.id.btnkayitgonder, "field 'btnkayitgonder' and method 'btnkayitgonderAction'");
    target.btnkayitgonder = Utils.castView(view, R.id.btnkayitgonder, "field 'btnkayitgonder'", AppCompatButton.class);
    btnkayitgonderView = view;
    view.setOnClickListener(new KayitGonderClickListener(target));
    view = Utils.findRequiredView(source, R.id.btnileri, "field 'btnileri' and method 'btnkayitgonderAction'");
    target.btnileri = Utils.castView(view, R.id.btnileri, "field 'btnileri'", AppCompatButton.class);
    btnileriView = view;
    view.setOnClickListener(new IleriClickListener(target));
    view = Utils.findRequiredView(source, R.id.btngeri, "field 'btngeri' and method 'btnkayitgonderAction'");
    target.btngeri = Utils.castView(view, R.id.btngeri, "field 'btngeri'", AppCompatButton.class);
    btngeriView = view;
    view.setOnClickListener(new GeriClickListener(target));
    target.llbireysel = Utils.findRequiredViewAsType(source, R.id.llbireysel, "field 'llbireysel'", LinearLayout.class);
    target.tvVideoAdi = Utils.findRequiredViewAsType(source, R.id.tvVideoAdi, "field 'tvVideoAdi'", TextView.class);
    // ivGeri has no field in the activity, so it only receives a listener.
    view = Utils.findRequiredView(source, R.id.ivGeri, "method 'btnkayitgonderAction'");
    ivGeriView = view;
    view.setOnClickListener(new IvGeriClickListener(target));
    view = Utils.findRequiredView(source, R.id.btnOpenVideoWithUrl, "method 'btnkayitgonderAction'");
    btnOpenVideoWithUrlView = view;
    view.setOnClickListener(new OpenUrlClickListener(target));
  }

  @Override
  public final void unbind() {
    VideoPlayerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnkayitgonder = null;
    target.btnileri = null;
    target.btngeri = null;
    target.llbireysel = null;
    target.tvVideoAdi = null;

    // Removing the listeners drops their references to the activity and stops clicks reaching it
    // after unbinding.
    btnkayitgonderView.setOnClickListener(null);
    btnkayitgonderView = null;
    btnileriView.setOnClickListener(null);
    btnileriView = null;
    btngeriView.setOnClickListener(null);
    btngeriView = null;
    ivGeriView.setOnClickListener(null);
    ivGeriView = null;
    btnOpenVideoWithUrlView.setOnClickListener(null);
    btnOpenVideoWithUrlView = null;
  }
}
