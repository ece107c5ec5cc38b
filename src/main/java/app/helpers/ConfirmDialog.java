package app.helpers;

import com.velroto.mobilapp.R;

public final class ConfirmDialog {
    public static volatile ConfirmDialog instance = new ConfirmDialog();

    public final void showConfirm(b.g_2 activity, ConfirmCallback callback, int text, int dialogtext) {
        m1.g_2.a_2 builder = new m1.g_2.a_2(activity);
        builder.g(text);
        builder.a(dialogtext);
        builder.e(R.string.evet);
        builder.o = activity.getText(R.string.vazgec);
        // Every button press goes to ConfirmClickListener, which passes the pressed button to
        // callback and then dismisses the dialog.
        m1.g_2.e dialogCallback = new ConfirmClickListener(callback);
        builder.v_3 = dialogCallback;
        builder.f();
    }

    public interface ConfirmCallback {
        void onConfirmed(m1.b_2 dialogAction);
    }
}
