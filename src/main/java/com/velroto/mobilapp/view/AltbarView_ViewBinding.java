/*
 * Binds the child views of an AltbarView's layout to its fields and routes clicks on twelve of
 * those views to its single actionVar method, using ButterKnife's Unbinder pattern. The
 * constructor looks up every view from the given source, stores the typed ones on the target, and
 * registers a debouncing click listener on each clickable view. It also keeps its own reference to
 * each clickable view, because unbind needs them later to detach those listeners. unbind may run
 * once per binding instance; it releases the target's view fields, removes the listeners and then
 * drops its own references.
 */
package com.velroto.mobilapp.view;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velroto.mobilapp.R;

public class AltbarView_ViewBinding implements Unbinder {
  /**
   * The bound AltbarView; it is set to null when unbind starts, which is how a second unbind call
   * is detected.
   */
  public AltbarView target;

  /**
   * This field and the eleven after it keep the raw clickable views only so that unbind can clear
   * their click listeners; the target does not see them.
   */
  public View viewBtnBenibekle;

  public View viewBtnHiz;

  public View viewBtnYon;

  public View viewBtnTirmiz;

  public View viewBtnKendiniDinle;

  public View viewBtnTekrar;

  public View viewBtnTekrarZincir;

  public View viewLlPlay;

  public View viewBtnHazirlik;

  public View viewBtnEzber;

  public View viewBtnNormalokuma;

  public View viewBtnTalim;

  /**
   * Each lookup uses ButterKnife's required variants, so a missing id or a view of the wrong class
   * throws at once, and that exception's message uses the quoted description. Because all twelve
   * listeners call the same actionVar, that method has to tell the buttons apart from the View it
   * receives.
   */
  public AltbarView_ViewBinding(final AltbarView target, View source) {
    this.target = target;

    View view;
    target.btnYonBaslik = Utils.findRequiredViewAsType(source, R.id.btnYonBaslik, "field 'btnYonBaslik'", TextView.class);
    target.tvTekrarBaslik = Utils.findRequiredViewAsType(source, R.id.tvTekrarBaslik, "field 'tvTekrarBaslik'", TextView.class);
    target.tvTekrarZincirBaslik = Utils.findRequiredViewAsType(source, R.id.tvTekrarZincirBaslik, "field 'tvTekrarZincirBaslik'", TextView.class);
    target.tvTekrar = Utils.findRequiredViewAsType(source, R.id.tvTekrar, "field 'tvTekrar'", TextView.class);
    target.tvZincirTekrar = Utils.findRequiredViewAsType(source, R.id.tvZincirTekrar, "field 'tvZincirTekrar'", TextView.class);
    target.tvHiz = Utils.findRequiredViewAsType(source, R.id.tvHiz, "field 'tvHiz'", TextView.class);
    target.ivYon = Utils.findRequiredViewAsType(source, R.id.ivYon, "field 'ivYon'", ImageView.class);
    target.ivBenibekle = Utils.findRequiredViewAsType(source, R.id.ivBenibekle, "field 'ivBenibekle'", ImageView.class);
    // The view is looked up once and used twice: cast to LinearLayout for the target's field and
    // kept untyped in viewBtnBenibekle for unbinding. The description names both the field and the
    // method, since either binding would fail if the id were missing.
    view = Utils.findRequiredView(source, R.id.btnBenibekle, "field 'btnBenibekle' and method 'actionVar'");
    target.btnBenibekle = Utils.castView(view, R.id.btnBenibekle, "field 'btnBenibekle'", LinearLayout.class);
    viewBtnBenibekle = view;
    // DebouncingOnClickListener passes a click on to doClick only when it is not ignoring clicks
    // as part of ButterKnife's debouncing, so a rapid double tap does not always reach actionVar
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.actionVar(v);
      }
    });
    target.ivPlay = Utils.findRequiredViewAsType(source, R.id.ivPlay, "field 'ivPlay'", ImageView.class);
    target.tvPlay = Utils.findRequiredViewAsType(source, R.id.tvPlay, "field 'tvPlay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnHiz, "field 'btnHiz' and method 'actionVar'");
    target.btnHiz = Utils.castView(view, R.id.btnHiz, "field 'btnHiz'", LinearLayout.class);
    viewBtnHiz = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.actionVar(v);
      }
    });
    // llplaycerceve is bound as a HorizontalScrollView, unlike the LinearLayout containers around
    // it, so the layout must declare that id with that class or the cast check throws.
    target.llplaycerceve = Utils.findRequiredViewAsType(source, R.id.llplaycerceve, "field 'llplaycerceve'", HorizontalScrollView.class);
    target.llmodsecimi = Utils.findRequiredViewAsType(source, R.id.llmodsecimi, "field 'llmodsecimi'", LinearLayout.class);
    target.llezberpaneli = Utils.findRequiredViewAsType(source, R.id.llezberpaneli, "field 'llezberpaneli'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnYon, "field 'btnYon' and method 'actionVar'");
    target.btnYon = Utils.castView(view, R.id.btnYon, "field 'btnYon'", LinearLayout.class);
    viewBtnYon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.actionVar(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnTirmiz, "field 'btnTirmiz' and method 'actionVar'");
    target.btnTirmiz = Utils.castView(view, R.id.btnTirmiz, "field 'btnTirmiz'", LinearLayout.class);
    viewBtnTirmiz = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.actionVar(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnKendiniDinle, "field 'btnKendiniDinle' and method 'actionVar'");
    target.btnKendiniDinle = Utils.castView(view, R.id.btnKendiniDinle, "field 'btnKendiniDinle'", LinearLayout.class);
    viewBtnKendiniDinle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.actionVar(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnTekrar, "field 'btnTekrar' and method 'actionVar'");
    target.btnTekrar = Utils.castView(view, R.id.btnTekrar, "field 'btnTekrar'", LinearLayout.class);
    viewBtnTekrar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.actionVar(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnTekrarZincir, "field 'btnTekrarZincir' and method 'actionVar'");
    target.btnTekrarZincir = Utils.castView(view, R.id.btnTekrarZincir, "field 'btnTekrarZincir'", LinearLayout.class);
    viewBtnTekrarZincir = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.actionVar(v);
      }
    });
    target.tvSayac = Utils.findRequiredViewAsType(source, R.id.tvSayac, "field 'tvSayac'", TextView.class);
    target.tvZaman = Utils.findRequiredViewAsType(source, R.id.tvZaman, "field 'tvZaman'", TextView.class);
    target.tvZamanHatim = Utils.findRequiredViewAsType(source, R.id.tvZamanHatim, "field 'tvZamanHatim'", TextView.class);
    target.llGosterge = Utils.findRequiredViewAsType(source, R.id.llGosterge, "field 'llGosterge'", LinearLayout.class);
    target.llhatimokuma = Utils.findRequiredViewAsType(source, R.id.llhatimokuma, "field 'llhatimokuma'", LinearLayout.class);
    // llPlay and the buttons after it are bound only for clicks and have no field on the target,
    // so their descriptions name only the method and no cast is done.
    view = Utils.findRequiredView(source, R.id.llPlay, "method 'actionVar'");
    viewLlPlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.actionVar(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnHazirlik, "method 'actionVar'");
    viewBtnHazirlik = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.actionVar(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnEzber, "method 'actionVar'");
    viewBtnEzber = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.actionVar(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNormalokuma, "method 'actionVar'");
    viewBtnNormalokuma = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.actionVar(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnTalim, "method 'actionVar'");
    viewBtnTalim = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.actionVar(v);
      }
    });
  }

  @Override
  public final void unbind() {
    // Copying target into a local variable before clearing the field lets the rest of the method
    // use it after this.target has been set to null.
    AltbarView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting every bound field to null releases the target's references to the layout's views.
    // Any code in AltbarView that reads these fields after unbind will get null.
    target.btnYonBaslik = null;
    target.tvTekrarBaslik = null;
    target.tvTekrarZincirBaslik = null;
    target.tvTekrar = null;
    target.tvZincirTekrar = null;
    target.tvHiz = null;
    target.ivYon = null;
    target.ivBenibekle = null;
    target.btnBenibekle = null;
    target.ivPlay = null;
    target.tvPlay = null;
    target.btnHiz = null;
    target.llplaycerceve = null;
    target.llmodsecimi = null;
    target.llezberpaneli = null;
    target.btnYon = null;
    target.btnTirmiz = null;
    target.btnKendiniDinle = null;
    target.btnTekrar = null;
    target.btnTekrarZincir = null;
    target.tvSayac = null;
    target.tvZaman = null;
    target.tvZamanHatim = null;
    target.llGosterge = null;
    target.llhatimokuma = null;

    // Listener removal uses this class's own view references, not the target's fields. Those
    // references are all set by a constructor that finished, so they are non-null on this first
    // unbind, and removing the listeners stops them from calling actionVar on the target.
    viewBtnBenibekle.setOnClickListener(null);
    viewBtnBenibekle = null;
    viewBtnHiz.setOnClickListener(null);
    viewBtnHiz = null;
    viewBtnYon.setOnClickListener(null);
    viewBtnYon = null;
    viewBtnTirmiz.setOnClickListener(null);
    viewBtnTirmiz = null;
    viewBtnKendiniDinle.setOnClickListener(null);
    viewBtnKendiniDinle = null;
    viewBtnTekrar.setOnClickListener(null);
    viewBtnTekrar = null;
    viewBtnTekrarZincir.setOnClickListener(null);
    viewBtnTekrarZincir = null;
    viewLlPlay.setOnClickListener(null);
    viewLlPlay = null;
    viewBtnHazirlik.setOnClickListener(null);
    viewBtnHazirlik = null;
    viewBtnEzber.setOnClickListener(null);
    viewBtnEzber = null;
    viewBtnNormalokuma.setOnClickListener(null);
    viewBtnNormalokuma = null;
    viewBtnTalim.setOnClickListener(null);
    viewBtnTalim = null;
  }
}
