/*
 * Wires the four video category rows of FaydaliVideolarActivity to butonClickVideo and later
 * undoes that wiring. The constructor looks up each row under the root view, keeps it in a field
 * and attaches a listener that holds the activity. unbind detaches the listeners and nulls the
 * fields, and it throws if called again because activity is then null.
 */
package com.velroto.mobilapp.faydalilar;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velroto.mobilapp.R;

public class FaydaliVideolarActivity_ViewBinding implements Unbinder {
    public FaydaliVideolarActivity activity;
    public View ilahilerView;
    public View motivasyonView;
    public View rehberlikVideoView;
    public View sadieren;

    public FaydaliVideolarActivity_ViewBinding(final FaydaliVideolarActivity activity, View view) {
        this.activity = activity;
        // findRequiredView throws when a row id is absent, so a layout missing any row fails while
        // binding; the quoted text is used only in that error.
        View ilahilerRow = Utils.findRequiredView(view, R.id.llilahiler, "method 'butonClickVideo'");
        this.ilahilerView = ilahilerRow;
        ilahilerRow.setOnClickListener(new IlahilerClickListener(activity));
        View motivasyonRow = Utils.findRequiredView(view, R.id.llmotivasyon, "method 'butonClickVideo'");
        this.motivasyonView = motivasyonRow;
        motivasyonRow.setOnClickListener(new MotivasyonClickListener(activity));
        View rehberlikRow = Utils.findRequiredView(view, R.id.llrehberlik, "method 'butonClickVideo'");
        this.rehberlikVideoView = rehberlikRow;
        rehberlikRow.setOnClickListener(new RehberlikVideoClickListener(activity));
        View sadierenRow = Utils.findRequiredView(view, R.id.llsadieren, "method 'butonClickVideo'");
        this.sadieren = sadierenRow;
        sadierenRow.setOnClickListener(new SadierenClickListener(activity));
    }

    @Override
    public final void unbind() {
        if(this.activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.activity = null;
            // Detaching the listeners also drops their references to the activity, which the views
            // would otherwise keep.
            this.ilahilerView.setOnClickListener(null);
            this.ilahilerView = null;
            this.motivasyonView.setOnClickListener(null);
            this.motivasyonView = null;
            this.rehberlikVideoView.setOnClickListener(null);
            this.rehberlikVideoView = null;
            this.sadieren.setOnClickListener(null);
            this.sadieren = null;
        }
    }
}
