/*
 * ButterKnife binding that assigns the activity's recyclerView from the source view and clears it
 * again on unbind; the stored target doubles as a flag, so a second unbind throws.
 */
package com.velroto.mobilapp.faydalilar;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velroto.mobilapp.R;

public class FaydaliVideolarListesiActivity_ViewBinding implements Unbinder {
    public FaydaliVideolarListesiActivity target;

    public FaydaliVideolarListesiActivity_ViewBinding(FaydaliVideolarListesiActivity target, View source) {
        this.target = target;

        // Throws if source has no R.id.recyclerView view or if that view is not a RecyclerView.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public final void unbind() {
        FaydaliVideolarListesiActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
