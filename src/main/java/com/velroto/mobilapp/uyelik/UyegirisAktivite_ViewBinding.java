/*
 * Binds UyegirisAktivite's two text fields and attaches one debounced click listener to each of
 * the btnsifremiunuttum, btnkayitol and btngirisyap buttons; unbind clears the fields and
 * listeners in the same order.
 */
package com.velroto.mobilapp.uyelik;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velroto.mobilapp.R;

public class UyegirisAktivite_ViewBinding implements Unbinder {
  public UyegirisAktivite target;

  public View forgotPasswordButton;

  public View registerButton;

  public View loginButton;

  public UyegirisAktivite_ViewBinding(final UyegirisAktivite target, View source) {
    this.target = target;

    View view;
    target.uyemailad = Utils.findRequiredViewAsType(source, R.id.etmail, "field 'uyemailad'", EditText.class);
    target.sifre1 = Utils.findRequiredViewAsType(source, R.id.etsifre, "field 'sifre1'", EditText.class);
    // findRequiredView throws if an id is absent from the layout, so every listed view must exist;
    // the button views are kept in fields so unbind can detach their listeners.
    view = Utils.findRequiredView(source, R.id.btnsifremiunuttum, "method 'btnsifremiunuttum'");
    forgotPasswordButton = view;
    view.setOnClickListener(new ForgotPasswordClickListener(target));
    view = Utils.findRequiredView(source, R.id.btnkayitol, "method 'btnkayitol'");
    registerButton = view;
    view.setOnClickListener(new RegisterClickListener(target));
    view = Utils.findRequiredView(source, R.id.btngirisyap, "method 'btngirisyap'");
    loginButton = view;
    view.setOnClickListener(new LoginClickListener(target));
  }

  @Override
  public final void unbind() {
    UyegirisAktivite target = this.target;
    // Nulling target first makes a repeated unbind throw instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.uyemailad = null;
    target.sifre1 = null;

    forgotPasswordButton.setOnClickListener(null);
    forgotPasswordButton = null;
    registerButton.setOnClickListener(null);
    registerButton = null;
    loginButton.setOnClickListener(null);
    loginButton = null;
  }
}
