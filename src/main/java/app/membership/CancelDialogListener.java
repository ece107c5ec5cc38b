/*
 * Shared OnClickListener instances for the cancel buttons of registration and edit dialogs; each
 * instance stores a kind value, and clicking the button cancels the dialog.
 */
package app.membership;

import android.content.DialogInterface;

public final class CancelDialogListener implements DialogInterface.OnClickListener {
  /** Cancel button for registration dialogs. */
  public static final CancelDialogListener CANCEL_REGISTRATION = new CancelDialogListener(0);
  /** Cancel button for edit dialogs. */
  public static final CancelDialogListener CANCEL_EDIT = new CancelDialogListener(1);

  public final int /* enum */ kind;

  public CancelDialogListener(final int kind) {
    this.kind = kind;
  }

  @Override
  public void onClick(final DialogInterface dialog, final int which) {
    // Both branches call cancel, so every kind value, including 0 and 1 used by the two shared
    // instances, behaves the same.
    switch (kind) {
      case 0:
        dialog.cancel();
        break;
      default:
        dialog.cancel();
        break;
    }
  }
}
