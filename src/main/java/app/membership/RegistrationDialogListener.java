/*
 * Click handler for the registration screen's dialogs, bound to one UyekayitAktivite. Kind 0
 * handles the image-source choice list, and any other kind opens this app's system settings page.
 */
package app.membership;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.velroto.mobilapp.uyelik.UyekayitAktivite;

public final class RegistrationDialogListener implements DialogInterface.OnClickListener {
  public final int /* enum */ kind;
  public final UyekayitAktivite activity;

  public RegistrationDialogListener(final UyekayitAktivite activity, final int kind) {
    this.kind = kind;
    this.activity = activity;
  }

  @Override
  public void onClick(final DialogInterface dialog, final int which) {
    switch (kind) {
      case 0:
        // Index 0 requests the source with true and index 1 with false; every other index,
        // including a dialog button, just dismisses.
        switch (which) {
          case 0:
            activity.requestImageSource(true);
            break;
          case 1:
            activity.requestImageSource(false);
            break;
          default:
            dialog.dismiss();
            break;
        }
        break;

      default:
        dialog.cancel();
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
        intent.setData(uri);
        // Request code 101 identifies the return from the settings screen in the registration
        // activity's onActivityResult.
        activity.startActivityForResult(intent, 101);
        break;
    }
  }
}
