/*
 * Wires the two click targets of CalismaSekliSecActivity to its kendim and sinifimvar methods. If
 * either view is missing, findRequiredView throws. The listeners are ButterKnife's debouncing
 * kind, which drops a second click arriving within the same frame. unbind detaches both listeners
 * so the views stop calling into the activity, and a second unbind call throws.
 */
package com.velroto.mobilapp.aktiviteler;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velroto.mobilapp.R;

public class CalismaSekliSecActivity_ViewBinding implements Unbinder {
    public CalismaSekliSecActivity target;
    /**
     * Kept only so that unbind can reach the views and detach their listeners.
     */
    public View sinifView;
    public View kendimView;

    public CalismaSekliSecActivity_ViewBinding(final CalismaSekliSecActivity calismaSekliSecActivity, View view) {
        this.target = calismaSekliSecActivity;
        View llkendim = Utils.findRequiredView(view, R.id.llkendim, "method 'kendim'");
        this.kendimView = llkendim;
        llkendim.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public final void doClick(View clicked) {
                calismaSekliSecActivity.kendim();
            }
        });
        View llsinif = Utils.findRequiredView(view, R.id.llsinif, "method 'sinifimvar'");
        this.sinifView = llsinif;
        llsinif.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public final void doClick(View clicked) {
                calismaSekliSecActivity.sinifimvar();
            }
        });
    }

    @Override // butterknife.Unbinder
    public final void unbind() {
        // The target is the marker for an already-finished unbind; once it is null, any further
        // call fails.
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        this.kendimView.setOnClickListener(null);
        this.kendimView = null;
        this.sinifView.setOnClickListener(null);
        this.sinifView = null;
    }
}
