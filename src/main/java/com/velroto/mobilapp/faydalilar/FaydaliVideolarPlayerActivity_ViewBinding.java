/*
 * Binding for the player screen that looks up the R.id.btnkayitgonder view as a required view and
 * casts it to AppCompatButton; findRequiredView throws if the layout lacks that id, and castView
 * throws if the view has another type.
 */
package com.velroto.mobilapp.faydalilar;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velroto.mobilapp.R;

public class FaydaliVideolarPlayerActivity_ViewBinding implements Unbinder {

    public FaydaliVideolarPlayerActivity_ViewBinding(FaydaliVideolarPlayerActivity target, View source) {
        AppCompatButton button = Utils.castView(Utils.findRequiredView(source, R.id.btnkayitgonder,
                "field 'btnkayitgonder' and method 'btnkayitgonderAction'"), R.id.btnkayitgonder,
                "field 'btnkayitgonder'", AppCompatButton.class);
        throw null;
    }

    @Override
    public final void unbind() {
        throw new IllegalStateException("Bindings already cleared.");
    }
}
