/*
 * Assigns FragmentFihristSure's two wheels and its search field from the layout; the wheelSure
 * field is bound to the id whellSure. Each lookup throws if the id is absent or the type differs.
 * unbind nulls the three fields and fails if called twice.
 */
package com.velroto.mobilapp.kuran;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velroto.mobilapp.R;
import com.contrarywind.view.WheelView;

public class FragmentFihristSure_ViewBinding implements Unbinder {
  public FragmentFihristSure target;

  public FragmentFihristSure_ViewBinding(FragmentFihristSure target, View source) {
    this.target = target;

    target.wheelSure = Utils.findRequiredViewAsType(source, R.id.whellSure, "field 'wheelSure'", WheelView.class);
    target.whellAyet = Utils.findRequiredViewAsType(source, R.id.whellAyet, "field 'whellAyet'", WheelView.class);
    target.etSureadiylasuz = Utils.findRequiredViewAsType(source, R.id.etSureadiylasuz, "field 'etSureadiylasuz'", EditText.class);
  }

  @Override
  public void unbind() {
    FragmentFihristSure target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wheelSure = null;
    target.whellAyet = null;
    target.etSureadiylasuz = null;
  }
}
