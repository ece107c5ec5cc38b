/*
 * Connects an UyekayitDuzenleAktivite to its layout. The constructor fills uyeadi and
 * profile_image and wires debounced clicks on the btnkayitol and llAvatar views to btnkayitol and
 * avatarsec. unbind clears those fields and listeners once and throws on a repeat call.
 * ButterKnife.bind, called in the activity's onCreate, locates this class by the activity's name.
 */
package com.velroto.mobilapp.uyelik;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velroto.mobilapp.R;

public class UyekayitDuzenleAktivite_ViewBinding implements Unbinder {
  private UyekayitDuzenleAktivite target;

  private View btnKayitolView;

  private View llAvatarView;

  public UyekayitDuzenleAktivite_ViewBinding(final UyekayitDuzenleAktivite target, View source) {
    this.target = target;

    View view;
    // A missing etadsoyad or profile_image id, or a view of another type, throws
    // IllegalStateException here.
    target.uyeadi = Utils.findRequiredViewAsType(source, R.id.etadsoyad, "field 'uyeadi'", EditText.class);
    target.profile_image = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'profile_image'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnkayitol, "method 'btnkayitol'");
    btnKayitolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnkayitol();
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
    UyekayitDuzenleAktivite target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.uyeadi = null;
    target.profile_image = null;

    btnKayitolView.setOnClickListener(null);
    btnKayitolView = null;
    llAvatarView.setOnClickListener(null);
    llAvatarView = null;
  }
}
