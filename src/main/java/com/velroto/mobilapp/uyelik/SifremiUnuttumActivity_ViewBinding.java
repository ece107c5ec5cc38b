/*
 * Connects SifremiUnuttumActivity to its views: the constructor fills uyemailad and attaches a
 * ResendClickListener to the reset button, and unbind undoes both.
 */
package com.velroto.mobilapp.uyelik;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velroto.mobilapp.R;

public class SifremiUnuttumActivity_ViewBinding implements Unbinder {
  public SifremiUnuttumActivity target;

  public View resetButton;

  public SifremiUnuttumActivity_ViewBinding(final SifremiUnuttumActivity target, View source) {
    this.target = target;

    View view;
    target.uyemailad = Utils.findRequiredViewAsType(source, R.id.etmail, "field 'uyemailad'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnsifreyenile, "method 'btnsifreyenile'");
    resetButton = view;
    view.setOnClickListener(new ResendClickListener(target));
  }

  @Override
  public final void unbind() {
    SifremiUnuttumActivity target = this.target;
    // A second unbind call throws because the first one nulls target; detaching the listener
    // leaves the button with no reference to the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.uyemailad = null;

    resetButton.setOnClickListener(null);
    resetButton = null;
  }
}
