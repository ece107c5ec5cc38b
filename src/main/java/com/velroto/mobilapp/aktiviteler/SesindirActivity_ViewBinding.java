/*
 * Connects SesindirActivity's annotated fields to views found by id in the given root, and wires
 * the download button to IndirClickListener. ButterKnife's findRequired helpers throw if a view is
 * missing or has the wrong type, so every field is non-null once construction finishes. unbind
 * nulls the fields and detaches the click listener; a second call throws.
 */
package com.velroto.mobilapp.aktiviteler;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velroto.mobilapp.R;
import com.contrarywind.view.WheelView;

public class SesindirActivity_ViewBinding implements Unbinder {
  public SesindirActivity target;

  /**
   * Kept so that unbind can remove the click listener after the target's field is cleared.
   */
  public View btnIndirView;

  public SesindirActivity_ViewBinding(final SesindirActivity target, View source) {
    this.target = target;

    View view;
    target.whellSeslendirici = Utils.findRequiredViewAsType(source, R.id.whellSeslendirici, "field 'whellSeslendirici'", WheelView.class);
    target.radio = Utils.findRequiredViewAsType(source, R.id.radio, "field 'radio'", RadioGroup.class);
    target.tvBoyut = Utils.findRequiredViewAsType(source, R.id.tvBoyut, "field 'tvBoyut'", TextView.class);
    target.tvSureadi = Utils.findRequiredViewAsType(source, R.id.tvSureadi, "field 'tvSureadi'", TextView.class);
    target.tvAyetsayisi = Utils.findRequiredViewAsType(source, R.id.tvAyetsayisi, "field 'tvAyetsayisi'", TextView.class);
    target.llindirmedurumu = Utils.findRequiredViewAsType(source, R.id.llindirmedurumu, "field 'llindirmedurumu'", LinearLayout.class);
    target.tvDurum = Utils.findRequiredViewAsType(source, R.id.tvDurum, "field 'tvDurum'", TextView.class);
    target.tvDosyaadi = Utils.findRequiredViewAsType(source, R.id.tvDosyaadi, "field 'tvDosyaadi'", TextView.class);
    // Looked up once as a plain View, then used both for the typed field and as the click target;
    // the description string names both for the error message.
    view = Utils.findRequiredView(source, R.id.btnIndir, "field 'btnIndir' and method 'indirAction'");
    target.btnIndir = Utils.castView(view, R.id.btnIndir, "field 'btnIndir'", AppCompatButton.class);
    btnIndirView = view;
    view.setOnClickListener(new IndirClickListener(target));
  }

  @Override
  public final void unbind() {
    SesindirActivity target = this.target;
    // The target is nulled on the first call, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.whellSeslendirici = null;
    target.radio = null;
    target.tvBoyut = null;
    target.tvSureadi = null;
    target.tvAyetsayisi = null;
    target.llindirmedurumu = null;
    target.tvDurum = null;
    target.tvDosyaadi = null;
    target.btnIndir = null;

    btnIndirView.setOnClickListener(null);
    btnIndirView = null;
  }
}
