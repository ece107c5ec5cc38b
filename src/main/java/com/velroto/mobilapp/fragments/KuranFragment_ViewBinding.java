/*
 * Butter Knife binding for KuranFragment: it fills the fragment's two view fields from the
 * inflated layout and routes container clicks to menuAcKapat. unbind reverses this and can only
 * run once per binding.
 */
package com.velroto.mobilapp.fragments;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velroto.mobilapp.R;

public class KuranFragment_ViewBinding implements Unbinder {
    public KuranFragment target;

    public View llKuranPageView;

    public KuranFragment_ViewBinding(final KuranFragment target, View source) {
        this.target = target;

        View view;
        target.ivSayfa = Utils.findRequiredViewAsType(source, R.id.ivSayfa, "field 'ivSayfa'", ImageView.class);
        // The "required" lookups throw if the layout has no view with that id.
        view = Utils.findRequiredView(source, R.id.llKuranPage, "field 'llKuranPage' and method 'menuAcKapat'");
        target.llKuranPage = Utils.castView(view, R.id.llKuranPage, "field 'llKuranPage'", ConstraintLayout.class);
        llKuranPageView = view;
        view.setOnClickListener(new MenuCloseClickListener(target));
    }

    @Override
    public final void unbind() {
        KuranFragment target = this.target;
        // A second unbind throws, because target has already been set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivSayfa = null;
        target.llKuranPage = null;

        llKuranPageView.setOnClickListener(null);
        llKuranPageView = null;
    }
}
