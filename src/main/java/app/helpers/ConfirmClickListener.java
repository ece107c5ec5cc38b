/*
 * Passes whichever dialog button was pressed to a ConfirmCallback, then dismisses the dialog. The
 * callback therefore runs before the dismiss and must decide by the action it receives.
 */
package app.helpers;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

public final class ConfirmClickListener implements MaterialDialog.SingleButtonCallback {
    public final ConfirmDialog.ConfirmCallback callback;

    @Override
    public final void onClick(MaterialDialog dialog, DialogAction whichButton) {
        this.callback.onConfirmed(whichButton);
        dialog.dismiss();
    }

    public ConfirmClickListener(ConfirmDialog.ConfirmCallback callback) {
        this.callback = callback;
    }
}
