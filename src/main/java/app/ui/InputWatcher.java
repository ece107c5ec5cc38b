/*
 * Two shared instances, one per kind, serve as material dialog input callbacks. On each input
 * change the text is trimmed, and the positive button is enabled when anything remains. The
 * callback only ever enables the button, so blank input leaves the button's state as it was.
 */
package app.ui;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

// Dialog input callback that enables the dialog's button once the input is not blank.
public final class InputWatcher implements MaterialDialog.InputCallback {
    public static final InputWatcher ogrenciWatcher = new InputWatcher(0);
    public static final InputWatcher profilFragmentWatcher = new InputWatcher(1);
    public final int kind;

    public InputWatcher(int mode) {
        this.kind = mode;
    }

    @Override
    public final void onInput(MaterialDialog dialog, CharSequence charSequence) {
        // Kind 0 takes the first branch and any other value, such as 1, takes the default branch;
        // both run the same test. For example, "  " trims to length 0 and changes nothing, while "
        // a" enables the button.
        switch (kind) {
            case 0:
                if (charSequence.toString().trim().length() > 0) {
                    dialog.getActionButton(DialogAction.POSITIVE).setEnabled(true);
                    return;
                }
                return;
            default:
                if (charSequence.toString().trim().length() > 0) {
                    dialog.getActionButton(DialogAction.POSITIVE).setEnabled(true);
                    return;
                }
                return;
        }
    }

}
