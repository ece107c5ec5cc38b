/*
 * A dialog button callback that only dismisses the dialog, whichever button was pressed.
 */
package app.helpers;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

public final class DismissListener implements MaterialDialog.SingleButtonCallback {
    @Override
    public final void onClick(MaterialDialog dialog, DialogAction whichButton) {
        dialog.dismiss();
    }
}
