/*
 * Both callbacks have empty bodies, so attaching this listener makes a selection, or the loss of
 * one, have no effect.
 */
package app.ui;

import android.view.View;
import android.widget.AdapterView;

// OnItemSelectedListener that ignores all selection events.
public final class NoopItemSelectedListener implements AdapterView.OnItemSelectedListener {

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
