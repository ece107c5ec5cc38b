/*
 * Binds the views of the training-model screen to the activity's fields and wires the create
 * button, then clears them again on unbind. The constructor looks up the button and four spinners
 * by id and attaches a SinifOlusturClickListener that calls sinifolustur. unbind can run only once
 * per binding.
 */
package com.velroto.mobilapp.aktiviteler;

import android.view.View;
import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velroto.mobilapp.R;

public class EgitimModelSecAktivite_ViewBinding implements Unbinder {
  public EgitimModelSecAktivite target;

  public View btnolusturView;

  public EgitimModelSecAktivite_ViewBinding(final EgitimModelSecAktivite target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout; the string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.btnolustur, "field 'btnolustur' and method 'sinifolustur'");
    target.btnolustur = Utils.castView(view, R.id.btnolustur, "field 'btnolustur'", AppCompatButton.class);
    // Kept so unbind can detach the click listener later.
    btnolusturView = view;
    view.setOnClickListener(new SinifOlusturClickListener(target));
    target.spinnerTemel = Utils.findRequiredViewAsType(source, R.id.spinnerTemel, "field 'spinnerTemel'", Spinner.class);
    target.spinnerHazirlik = Utils.findRequiredViewAsType(source, R.id.spinnerHazirlik, "field 'spinnerHazirlik'", Spinner.class);
    target.spinnerHatim = Utils.findRequiredViewAsType(source, R.id.spinnerHatim, "field 'spinnerHatim'", Spinner.class);
    target.spinnerEzber = Utils.findRequiredViewAsType(source, R.id.spinnerEzber, "field 'spinnerEzber'", Spinner.class);
  }

  @Override
  public final void unbind() {
    EgitimModelSecAktivite target = this.target;
    // A second unbind call fails here, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnolustur = null;
    target.spinnerTemel = null;
    target.spinnerHazirlik = null;
    target.spinnerHatim = null;
    target.spinnerEzber = null;

    // Detaching the listener drops its reference to the activity.
    btnolusturView.setOnClickListener(null);
    btnolusturView = null;
  }
}
