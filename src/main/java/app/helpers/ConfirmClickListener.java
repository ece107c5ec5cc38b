package app.helpers;

public final class ConfirmClickListener implements m1.g_2.e {
    public final ConfirmDialog.ConfirmCallback callback;

    @Override
    public final void a(m1.g_2 dialog, m1.b_2 whichButton) {
        // The callback runs before dismiss, while the dialog is still showing.
        this.callback.onConfirmed(whichButton);
        dialog.dismiss();
    }

    public ConfirmClickListener(ConfirmDialog.ConfirmCallback callback) {
        this.callback = callback;
    }
}
