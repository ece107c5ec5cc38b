/*
 * Fills a SinifOlusturAktivite's view fields from a source view and wires its create button, then
 * undoes both in unbind. The constructor looks up each required view by id and assigns it to the
 * target, so a missing or wrongly typed view makes binding fail. The create button's view is also
 * kept here so unbind can detach its CreateButtonClickListener. unbind works once and throws on
 * any later call.
 */
package com.velroto.mobilapp.aktiviteler;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velroto.mobilapp.R;

public class SinifOlusturAktivite_ViewBinding implements Unbinder {
  public SinifOlusturAktivite target;

  public View btnolusturView;

  public SinifOlusturAktivite_ViewBinding(final SinifOlusturAktivite target, View source) {
    this.target = target;

    View view;
    target.etsinifadi = Utils.findRequiredViewAsType(source, R.id.sinifadi, "field 'etsinifadi'", EditText.class);
    target.ethocaid = Utils.findRequiredViewAsType(source, R.id.ethocaid, "field 'ethocaid'", EditText.class);
    // The button is fetched as a plain View first because the same view fills the typed field and
    // also receives the click listener.
    view = Utils.findRequiredView(source, R.id.btnolustur, "field 'btnolustur' and method 'sinifolustur'");
    target.btnolustur = Utils.castView(view, R.id.btnolustur, "field 'btnolustur'", AppCompatButton.class);
    btnolusturView = view;
    view.setOnClickListener(new CreateButtonClickListener(target));
    target.spinnerTemel = Utils.findRequiredViewAsType(source, R.id.spinnerTemel, "field 'spinnerTemel'", Spinner.class);
    target.spinnerHazirlik = Utils.findRequiredViewAsType(source, R.id.spinnerHazirlik, "field 'spinnerHazirlik'", Spinner.class);
    target.spinnerHatim = Utils.findRequiredViewAsType(source, R.id.spinnerHatim, "field 'spinnerHatim'", Spinner.class);
    target.spinnerEzber = Utils.findRequiredViewAsType(source, R.id.spinnerEzber, "field 'spinnerEzber'", Spinner.class);
  }

  @Override
  public final void unbind() {
    SinifOlusturAktivite target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etsinifadi = null;
    target.ethocaid = null;
    target.btnolustur = null;
    target.spinnerTemel = null;
    target.spinnerHazirlik = null;
    target.spinnerHatim = null;
    target.spinnerEzber = null;

    // The listener holds the activity, so clearing it drops that reference and stops clicks
    // reaching an unbound target.
    btnolusturView.setOnClickListener(null);
    btnolusturView = null;
  }
}
