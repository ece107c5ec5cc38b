/*
 * Binds OgrenciProfiliActivity's views to its fields and wires six clickable views, each to its
 * own no-argument handler on the activity, through debouncing listeners. The constructor does
 * every lookup and wiring at once. unbind may run only once: it nulls the activity's view fields
 * and detaches the six listeners, using the View references this object keeps for that.
 */
package com.velroto.mobilapp.aktiviteler;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velroto.mobilapp.R;
import com.velroto.mobilapp.view.RatingStarView;

public class OgrenciProfiliActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which treats that null as its already-unbound marker.
   */
  public OgrenciProfiliActivity target;

  /**
   * These six fields keep each clicked view so unbind can remove its listener. All six are also
   * stored on the activity under typed fields.
   */
  public View viewPlay;

  public View viewTekrarPlay;

  public View viewKaydet;

  public View viewGonder;

  public View viewShSec;

  public View viewTekrarKaydet;

  /**
   * All lookups are required. A missing id or a view of the wrong type makes Utils throw
   * IllegalStateException, naming the quoted field or method. Fields assigned before the throw
   * stay set on the target.
   */
  public OgrenciProfiliActivity_ViewBinding(final OgrenciProfiliActivity target, View source) {
    this.target = target;

    View view;
    // Found once as a plain View, cast for the activity field, and kept uncast here for unbind.
    view = Utils.findRequiredView(source, R.id.llPlay, "field 'llPlay' and method 'sesiCal'");
    target.llPlay = Utils.castView(view, R.id.llPlay, "field 'llPlay'", LinearLayout.class);
    viewPlay = view;
    // The debouncing listener ignores clicks until the main thread clears its shared flag. Rapid
    // taps on this view, or on any other debounced view in the same window, therefore run one
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on. Each clickable view has its own handler, so the
        // handler already knows its source.
        target.sesiCal();
      }
    });
    view = Utils.findRequiredView(source, R.id.llTekrarPlay, "field 'llTekrarPlay' and method 'sesiCalTekrar'");
    target.llTekrarPlay = Utils.castView(view, R.id.llTekrarPlay, "field 'llTekrarPlay'", LinearLayout.class);
    viewTekrarPlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sesiCalTekrar();
      }
    });
    // Views with no listener are looked up and cast in one step, here to the app's RatingStarView.
    target.ratingView = Utils.findRequiredViewAsType(source, R.id.ratingView, "field 'ratingView'", RatingStarView.class);
    target.etlink = Utils.findRequiredViewAsType(source, R.id.etlink, "field 'etlink'", EditText.class);
    target.etmesaj = Utils.findRequiredViewAsType(source, R.id.etmesaj, "field 'etmesaj'", EditText.class);
    target.tvUnite = Utils.findRequiredViewAsType(source, R.id.tvUnite, "field 'tvUnite'", TextView.class);
    target.tvDersTekrarlanacak = Utils.findRequiredViewAsType(source, R.id.tvDersTekrarlanacak, "field 'tvDersTekrarlanacak'", TextView.class);
    target.tvKonu = Utils.findRequiredViewAsType(source, R.id.tvKonu, "field 'tvKonu'", TextView.class);
    target.tvSonrakiDers = Utils.findRequiredViewAsType(source, R.id.tvSonrakiDers, "field 'tvSonrakiDers'", TextView.class);
    target.progressKaydediliyor = Utils.findRequiredViewAsType(source, R.id.progressKaydediliyor, "field 'progressKaydediliyor'", ProgressBar.class);
    target.progressMesajgonder = Utils.findRequiredViewAsType(source, R.id.progressMesajgonder, "field 'progressMesajgonder'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.btnkaydet, "field 'btnkaydet' and method 'btnkaydetAction'");
    target.btnkaydet = Utils.castView(view, R.id.btnkaydet, "field 'btnkaydet'", AppCompatButton.class);
    viewKaydet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnkaydetAction();
      }
    });
    view = Utils.findRequiredView(source, R.id.btngonder, "field 'btngonder' and method 'btnMesajiGonder'");
    target.btngonder = Utils.castView(view, R.id.btngonder, "field 'btngonder'", AppCompatButton.class);
    viewGonder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnMesajiGonder();
      }
    });
    target.spinnerMesajKime = Utils.findRequiredViewAsType(source, R.id.spinnerMesajKime, "field 'spinnerMesajKime'", Spinner.class);
    target.llbekleyenonaycerceve = Utils.findRequiredViewAsType(source, R.id.llbekleyenonaycerceve, "field 'llbekleyenonaycerceve'", LinearLayout.class);
    target.ivPlayikon = Utils.findRequiredViewAsType(source, R.id.ivPlayikon, "field 'ivPlayikon'", ImageView.class);
    target.llmesaj = Utils.findRequiredViewAsType(source, R.id.llmesaj, "field 'llmesaj'", LinearLayout.class);
    // The id shsec feeds the field btnshsec and is cast to Button, not AppCompatButton like the
    // other buttons. A layout using a type that is not a Button there fails the cast.
    view = Utils.findRequiredView(source, R.id.shsec, "field 'btnshsec' and method 'shsecAction'");
    target.btnshsec = Utils.castView(view, R.id.shsec, "field 'btnshsec'", Button.class);
    viewShSec = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shsecAction();
      }
    });
    // Field and id names differ here: recyclerView reads recycler_view.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.llbekleyentekraronaycerceve = Utils.findRequiredViewAsType(source, R.id.llbekleyentekraronaycerceve, "field 'llbekleyentekraronaycerceve'", LinearLayout.class);
    target.ivTekrarPlayikon = Utils.findRequiredViewAsType(source, R.id.ivTekrarPlayikon, "field 'ivTekrarPlayikon'", ImageView.class);
    target.tvTekrarKonu = Utils.findRequiredViewAsType(source, R.id.tvTekrarKonu, "field 'tvTekrarKonu'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnTekrarkaydet, "field 'btnTekrarkaydet' and method 'btnTekrarkaydetAction'");
    target.btnTekrarkaydet = Utils.castView(view, R.id.btnTekrarkaydet, "field 'btnTekrarkaydet'", AppCompatButton.class);
    viewTekrarKaydet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnTekrarkaydetAction();
      }
    });
    // The field progressKaprogressTekrarKaydediliyorydediliyor is filled from the id
    // progressTekrarKaydediliyor. unbind clears it under the same field name.
    target.progressKaprogressTekrarKaydediliyorydediliyor = Utils.findRequiredViewAsType(source, R.id.progressTekrarKaydediliyor, "field 'progressKaprogressTekrarKaydediliyorydediliyor'", ProgressBar.class);
  }

  @Override
  public final void unbind() {
    // Local copy, so the fields can still be cleared after this.target is set to null.
    OgrenciProfiliActivity target = this.target;
    // A repeated call fails here, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any use of these fields in the activity throws NullPointerException.
    target.llPlay = null;
    target.llTekrarPlay = null;
    target.ratingView = null;
    target.etlink = null;
    target.etmesaj = null;
    target.tvUnite = null;
    target.tvDersTekrarlanacak = null;
    target.tvKonu = null;
    target.tvSonrakiDers = null;
    target.progressKaydediliyor = null;
    target.progressMesajgonder = null;
    target.btnkaydet = null;
    target.btngonder = null;
    target.spinnerMesajKime = null;
    target.llbekleyenonaycerceve = null;
    target.ivPlayikon = null;
    target.llmesaj = null;
    target.btnshsec = null;
    target.recyclerView = null;
    target.llbekleyentekraronaycerceve = null;
    target.ivTekrarPlayikon = null;
    target.tvTekrarKonu = null;
    target.btnTekrarkaydet = null;
    target.progressKaprogressTekrarKaydediliyorydediliyor = null;

    // Each anonymous listener captures the final target. Detaching them stops the views from
    // keeping the activity reachable.
    viewPlay.setOnClickListener(null);
    viewPlay = null;
    viewTekrarPlay.setOnClickListener(null);
    viewTekrarPlay = null;
    viewKaydet.setOnClickListener(null);
    viewKaydet = null;
    viewGonder.setOnClickListener(null);
    viewGonder = null;
    viewShSec.setOnClickListener(null);
    viewShSec = null;
    viewTekrarKaydet.setOnClickListener(null);
    viewTekrarKaydet = null;
  }
}
