package app.helpers;

public final class DismissListener implements m1.g_2.e {
    @Override
    public final void a(m1.g_2 dialog, m1.b_2 whichButton) {
        // Closes the dialog for any button and invokes no callback.
        dialog.dismiss();
    }
}
