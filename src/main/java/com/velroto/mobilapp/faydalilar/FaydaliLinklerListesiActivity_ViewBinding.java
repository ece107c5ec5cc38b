/*
 * Fills the recyclerView field of FaydaliLinklerListesiActivity from its layout and clears it on
 * unbind. findRequiredViewAsType throws if the id is missing or the view is not a RecyclerView.
 * unbind throws on a second call because target is already null.
 */
package com.velroto.mobilapp.faydalilar;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velroto.mobilapp.R;

public class FaydaliLinklerListesiActivity_ViewBinding implements Unbinder {
    public FaydaliLinklerListesiActivity target;

    public FaydaliLinklerListesiActivity_ViewBinding(FaydaliLinklerListesiActivity target, View source) {
        this.target = target;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public final void unbind() {
        FaydaliLinklerListesiActivity target = this.target;
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.recyclerView = null;
        }
    }
}
