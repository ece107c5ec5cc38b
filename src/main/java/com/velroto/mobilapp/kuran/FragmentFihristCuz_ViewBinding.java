/*
 * Assigns FragmentFihristCuz's two wheel fields from the layout and throws if either id is missing
 * or has another type. unbind nulls them and throws if called a second time.
 */
package com.velroto.mobilapp.kuran;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velroto.mobilapp.R;
import com.contrarywind.view.WheelView;

public class FragmentFihristCuz_ViewBinding implements Unbinder {
  public FragmentFihristCuz target;

  public FragmentFihristCuz_ViewBinding(FragmentFihristCuz target, View source) {
    this.target = target;

    target.wheelCuz = Utils.findRequiredViewAsType(source, R.id.wheelCuz, "field 'wheelCuz'", WheelView.class);
    target.wheellSayfa = Utils.findRequiredViewAsType(source, R.id.wheellSayfa, "field 'wheellSayfa'", WheelView.class);
  }

  @Override
  public void unbind() {
    FragmentFihristCuz target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first marks the binding as cleared for any later call.
    this.target = null;

    target.wheelCuz = null;
    target.wheellSayfa = null;
  }
}
