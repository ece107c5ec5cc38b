/*
 * Assigns FragmentFihristSayfa's wheel and text field from the layout and throws if either id is
 * absent or of another type. unbind nulls both fields and may run only once.
 */
package com.velroto.mobilapp.kuran;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velroto.mobilapp.R;
import com.contrarywind.view.WheelView;

public class FragmentFihristSayfa_ViewBinding implements Unbinder {
  public FragmentFihristSayfa target;

  public FragmentFihristSayfa_ViewBinding(FragmentFihristSayfa target, View source) {
    this.target = target;

    target.whellSayfa = Utils.findRequiredViewAsType(source, R.id.whellSayfa, "field 'whellSayfa'", WheelView.class);
    target.etShno = Utils.findRequiredViewAsType(source, R.id.etShno, "field 'etShno'", EditText.class);
  }

  @Override
  public void unbind() {
    FragmentFihristSayfa target = this.target;
    // A null target means unbind already ran, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.whellSayfa = null;
    target.etShno = null;
  }
}
