/*
 * Connects a UyekayitAktivite instance to its inflated layout. The constructor looks up eight
 * views by id into the activity's fields and attaches debounced click listeners that call
 * btnkayitol, btngirisyap and avatarsec. unbind reverses all of this. The three clickable views
 * are kept in fields only so unbind can detach their listeners. The constructor must run before
 * the activity uses any bound field, and unbind may run just once.
 */
package com.velroto.mobilapp.uyelik;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velroto.mobilapp.R;
import com.google.android.material.textfield.TextInputLayout;

public class UyekayitAktivite_ViewBinding implements Unbinder {
  /**
   * unbind clears target, and target also serves as the guard against a second unbind call.
   */
  private UyekayitAktivite target;

  private View btnKayitolView;

  private View btnGirisyapView;

  private View llAvatarView;

  public UyekayitAktivite_ViewBinding(final UyekayitAktivite target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field when the id is absent
    // or the view has a different type. A layout missing any of these ids therefore fails at bind
    // time, not at first use.
    target.uyeadi = Utils.findRequiredViewAsType(source, R.id.etadsoyad, "field 'uyeadi'", EditText.class);
    target.uyemail = Utils.findRequiredViewAsType(source, R.id.etmail, "field 'uyemail'", EditText.class);
    target.sifre1 = Utils.findRequiredViewAsType(source, R.id.etsifre, "field 'sifre1'", EditText.class);
    target.sifre2 = Utils.findRequiredViewAsType(source, R.id.etsifretekrari, "field 'sifre2'", EditText.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.rgtur, "field 'radioGroup'", RadioGroup.class);
    target.textinputKursadi = Utils.findRequiredViewAsType(source, R.id.tiyonetici, "field 'textinputKursadi'", TextInputLayout.class);
    target.etkurumadi = Utils.findRequiredViewAsType(source, R.id.etkurumadi, "field 'etkurumadi'", EditText.class);
    target.profile_image = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'profile_image'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnkayitol, "method 'btnkayitol'");
    btnKayitolView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a double
    // tap does not call the target method twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnkayitol();
      }
    });
    view = Utils.findRequiredView(source, R.id.btngirisyap, "method 'btngirisyap'");
    btnGirisyapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btngirisyap();
      }
    });
    view = Utils.findRequiredView(source, R.id.llAvatar, "method 'avatarsec'");
    llAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.avatarsec();
      }
    });
  }

  @Override
  public void unbind() {
    UyekayitAktivite target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.uyeadi = null;
    target.uyemail = null;
    target.sifre1 = null;
    target.sifre2 = null;
    target.radioGroup = null;
    target.textinputKursadi = null;
    target.etkurumadi = null;
    target.profile_image = null;

    // Removing the listeners means the views stop referencing the target activity after unbind.
    btnKayitolView.setOnClickListener(null);
    btnKayitolView = null;
    btnGirisyapView.setOnClickListener(null);
    btnGirisyapView = null;
    llAvatarView.setOnClickListener(null);
    llAvatarView = null;
  }
}
