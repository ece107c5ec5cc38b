/*
 * Wires a ProfilFragment to its inflated layout. The constructor looks up eleven views by id and
 * stores them in the fragment's fields, then attaches a debouncing click listener to each of four
 * more views, and each listener forwards to one fragment method. The four clickable views are kept
 * in this object's own fields because unbind must reach them again to detach their listeners.
 * unbind can run only once: it clears the target first, so a second call throws, and then it nulls
 * every field it set.
 */
package com.velroto.mobilapp.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velroto.mobilapp.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ProfilFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to mark the binding as already
   * cleared.
   */
  public ProfilFragment target;

  /**
   * These four view fields are kept only so unbind can clear their listeners; the fragment has no
   * fields for these views.
   */
  public View viewLlAvatar;

  public View viewBtnGirisYap;

  public View viewBtnKayitOl;

  public View viewBtnYeniOgrenci;

  public ProfilFragment_ViewBinding(final ProfilFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if source lacks the id or the view is not of the given class, and the
    // quoted text names the field in that error.
    target.ivArkaplan = Utils.findRequiredViewAsType(source, R.id.ivArkaplan, "field 'ivArkaplan'", ImageView.class);
    target.ivEdit = Utils.findRequiredViewAsType(source, R.id.ivEdit, "field 'ivEdit'", ImageView.class);
    target.profile_image = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'profile_image'", CircleImageView.class);
    target.lluyegirisli = Utils.findRequiredViewAsType(source, R.id.lluyegirisli, "field 'lluyegirisli'", LinearLayout.class);
    target.lluyegirissiz = Utils.findRequiredViewAsType(source, R.id.lluyegirissiz, "field 'lluyegirissiz'", LinearLayout.class);
    target.lllistebaslik = Utils.findRequiredViewAsType(source, R.id.lllistebaslik, "field 'lllistebaslik'", LinearLayout.class);
    target.tvuyeadi = Utils.findRequiredViewAsType(source, R.id.tvuyeadi, "field 'tvuyeadi'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tvStatu = Utils.findRequiredViewAsType(source, R.id.tvStatu, "field 'tvStatu'", TextView.class);
    target.llSinifListesi = Utils.findRequiredViewAsType(source, R.id.llSinifListesi, "field 'llSinifListesi'", ConstraintLayout.class);
    target.spinnerSiniflar = Utils.findRequiredViewAsType(source, R.id.spinnerSiniflar, "field 'spinnerSiniflar'", Spinner.class);
    // llAvatar, btngirisyap, btnkayitol and btnYeniOgrenci are looked up only as click targets, so
    // the fragment gets no reference to them; the local view is reused as a temporary for each
    // one.
    view = Utils.findRequiredView(source, R.id.llAvatar, "method 'profilDuzenle'");
    viewLlAvatar = view;
    view.setOnClickListener(new ProfilDuzenleClick(target));
    view = Utils.findRequiredView(source, R.id.btngirisyap, "method 'btngirisyap'");
    viewBtnGirisYap = view;
    view.setOnClickListener(new GirisYapClick(target));
    view = Utils.findRequiredView(source, R.id.btnkayitol, "method 'btnkayitol'");
    viewBtnKayitOl = view;
    view.setOnClickListener(new KayitOlClick(target));
    view = Utils.findRequiredView(source, R.id.btnYeniOgrenci, "method 'btnYeniOgrenci'");
    viewBtnYeniOgrenci = view;
    view.setOnClickListener(new YeniOgrenciClick(target));
  }

  @Override
  public void unbind() {
    ProfilFragment target = this.target;
    // Reading target into a local first lets the fields below still be cleared after this.target
    // is nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivArkaplan = null;
    target.ivEdit = null;
    target.profile_image = null;
    target.lluyegirisli = null;
    target.lluyegirissiz = null;
    target.lllistebaslik = null;
    target.tvuyeadi = null;
    target.recyclerView = null;
    target.tvStatu = null;
    target.llSinifListesi = null;
    target.spinnerSiniflar = null;

    // Detaching each listener drops the view's reference to its click object, which holds the
    // fragment.
    viewLlAvatar.setOnClickListener(null);
    viewLlAvatar = null;
    viewBtnGirisYap.setOnClickListener(null);
    viewBtnGirisYap = null;
    viewBtnKayitOl.setOnClickListener(null);
    viewBtnKayitOl = null;
    viewBtnYeniOgrenci.setOnClickListener(null);
    viewBtnYeniOgrenci = null;
  }
}
