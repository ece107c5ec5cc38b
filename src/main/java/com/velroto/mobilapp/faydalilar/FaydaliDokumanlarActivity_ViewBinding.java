/*
 * Wires the four category rows of FaydaliDokumanlarActivity to its butonClickVideo method and
 * later undoes that wiring. The constructor finds each row under the given root view, stores it in
 * a field and gives it a listener that holds the activity. unbind removes those listeners and
 * nulls every field, and the nulled activity field makes a second call throw.
 */
package com.velroto.mobilapp.faydalilar;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velroto.mobilapp.R;

public class FaydaliDokumanlarActivity_ViewBinding implements Unbinder {
    public FaydaliDokumanlarActivity activity;
    public View genelBilgilendirmeView;
    public View kitapArastirmaView;
    public View rehberlikView;
    public View sunumlarView;

    /**
     * Utils.findRequiredView throws if an id is absent, so a layout without all four rows fails
     * here rather than on a click; the quoted text only names the target in that error.
     */
    public FaydaliDokumanlarActivity_ViewBinding(final FaydaliDokumanlarActivity activity, View view) {
        this.activity = activity;
        View genelBilgilendirmeRow = Utils.findRequiredView(view, R.id.llgenelbilgilendirme, "method 'butonClickVideo'");
        this.genelBilgilendirmeView = genelBilgilendirmeRow;
        genelBilgilendirmeRow.setOnClickListener(new GenelBilgilendirmeClickListener(activity));
        View kitapArastirmaRow = Utils.findRequiredView(view, R.id.llkitaparastirma, "method 'butonClickVideo'");
        this.kitapArastirmaView = kitapArastirmaRow;
        kitapArastirmaRow.setOnClickListener(new KitapArastirmaClickListener(activity));
        View rehberlikRow = Utils.findRequiredView(view, R.id.llrehberlik, "method 'butonClickVideo'");
        this.rehberlikView = rehberlikRow;
        rehberlikRow.setOnClickListener(new RehberlikDokumanClickListener(activity));
        View sunumlarRow = Utils.findRequiredView(view, R.id.llsunumlar, "method 'butonClickVideo'");
        this.sunumlarView = sunumlarRow;
        sunumlarRow.setOnClickListener(new SunumlarClickListener(activity));
    }

    @Override
    public final void unbind() {
        if(this.activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Clearing the listeners matters as well as nulling the fields, since each listener
            // keeps its own reference to the activity for as long as the view holds it.
            this.activity = null;
            this.genelBilgilendirmeView.setOnClickListener(null);
            this.genelBilgilendirmeView = null;
            this.kitapArastirmaView.setOnClickListener(null);
            this.kitapArastirmaView = null;
            this.rehberlikView.setOnClickListener(null);
            this.rehberlikView = null;
            this.sunumlarView.setOnClickListener(null);
            this.sunumlarView = null;
        }
    }
}
