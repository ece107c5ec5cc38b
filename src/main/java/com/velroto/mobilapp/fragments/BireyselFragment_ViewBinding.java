/*
 * ButterKnife binding for BireyselFragment that finds ten required layouts in the inflated view.
 * Each layout gets a click listener that forwards to one of the fragment's handlers: four go to
 * butonClick, four to butonClickKuran, and one each to butonClickVideo and
 * butonClickFaydalidokumanlar. Each view is kept in a field so that unbind can detach its
 * listener. unbind may run only once, with target as the marker.
 */
package com.velroto.mobilapp.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velroto.mobilapp.R;

public class BireyselFragment_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind treats null as a repeated call.
     */
    public BireyselFragment target;

    /**
     * These references are kept only so that unbind can clear the listeners set on these views.
     */
    public View temelLayout;
    public View hazirlikLayout;
    public View ezberLayout;
    public View hatimLayout;
    public View kuranoku1Layout;
    public View kuranoku2Layout;
    public View kuranoku3Layout;
    public View kuranoku4Layout;
    public View faydaliVideolarLayout;
    public View faydaliLinklerLayout;

    public BireyselFragment_ViewBinding(BireyselFragment target, View source) {
        this.target = target;

        // Reused for each lookup; findRequiredView throws if an id is missing from source, so
        // binding fails at the first absent layout.
        View view;
        view = Utils.findRequiredView(source, R.id.llTemel, "method 'butonClick'");
        temelLayout = view;
        // DebouncingOnClickListener lets one click through and ignores others, using one flag
        // shared by all such listeners, until that flag is re-enabled on the next main-thread
        // post; a double tap then does not start two activities.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // Calls the constructor parameter target, not the field, so clearing the field in
                // unbind does not stop these listeners; that is why unbind removes them from each
                // view.
                target.butonClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.llHazirlik, "method 'butonClick'");
        hazirlikLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.butonClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.llEzber, "method 'butonClick'");
        ezberLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.butonClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.llHatim, "method 'butonClick'");
        hatimLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.butonClick(clicked);
            }
        });
        // From here the four reading layouts route to butonClickKuran, which reads the clicked
        // view's id to choose the mode.
        view = Utils.findRequiredView(source, R.id.llkuranoku1, "method 'butonClickKuran'");
        kuranoku1Layout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.butonClickKuran(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.llkuranoku2, "method 'butonClickKuran'");
        kuranoku2Layout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.butonClickKuran(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.llkuranoku3, "method 'butonClickKuran'");
        kuranoku3Layout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.butonClickKuran(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.llkuranoku4, "method 'butonClickKuran'");
        kuranoku4Layout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.butonClickKuran(clicked);
            }
        });
        // The last two handlers take no view argument, so the clicked view is dropped.
        view = Utils.findRequiredView(source, R.id.llfaydalivideolar, "method 'butonClickVideo'");
        faydaliVideolarLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.butonClickVideo();
            }
        });
        view = Utils.findRequiredView(source, R.id.llfaydalilinkler, "method 'butonClickFaydalidokumanlar'");
        faydaliLinklerLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.butonClickFaydalidokumanlar();
            }
        });
    }

    @Override
    public final void unbind() {
        // The check runs before clearing, so a second unbind throws instead of reaching the
        // already null layout fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Removing each listener releases the anonymous classes that hold the fragment; each field
        // is then nulled so this binding no longer retains the views.
        temelLayout.setOnClickListener(null);
        temelLayout = null;
        hazirlikLayout.setOnClickListener(null);
        hazirlikLayout = null;
        ezberLayout.setOnClickListener(null);
        ezberLayout = null;
        hatimLayout.setOnClickListener(null);
        hatimLayout = null;
        kuranoku1Layout.setOnClickListener(null);
        kuranoku1Layout = null;
        kuranoku2Layout.setOnClickListener(null);
        kuranoku2Layout = null;
        kuranoku3Layout.setOnClickListener(null);
        kuranoku3Layout = null;
        kuranoku4Layout.setOnClickListener(null);
        kuranoku4Layout = null;
        faydaliVideolarLayout.setOnClickListener(null);
        faydaliVideolarLayout = null;
        faydaliLinklerLayout.setOnClickListener(null);
        faydaliLinklerLayout = null;
    }
}
