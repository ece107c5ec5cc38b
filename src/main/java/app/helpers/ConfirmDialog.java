/*
 * Shows a yes/cancel material dialog built from title and content string resources. Every button
 * press goes through ConfirmClickListener, so the callback also receives cancel presses and must
 * check for the positive action itself.
 */
package app.helpers;

import androidx.appcompat.app.AppCompatActivity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.velroto.mobilapp.R;

public final class ConfirmDialog {
    public static volatile ConfirmDialog instance = new ConfirmDialog();

    /**
     * text is the title resource and dialogtext is the body resource.
     */
    public final void showConfirm(AppCompatActivity activity, ConfirmCallback callback, int text, int dialogtext) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(activity);
        builder.title(text);
        builder.content(dialogtext);
        builder.positiveText(R.string.evet);
        builder.negativeText(activity.getText(R.string.vazgec));
        MaterialDialog.SingleButtonCallback dialogCallback = new ConfirmClickListener(callback);
        builder.onAny(dialogCallback);
        builder.show();
    }

    public interface ConfirmCallback {
        void onConfirmed(DialogAction dialogAction);
    }
}
