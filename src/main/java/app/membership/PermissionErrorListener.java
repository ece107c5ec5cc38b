/*
 * Reports Dexter permission-request errors with a short toast. The kind value selects which
 * membership activity type the stored BaseActivity is cast to before its application context is
 * used.
 */
package app.membership;

import android.widget.Toast;

import com.velroto.mobilapp.uyelik.UyekayitAktivite;
import com.velroto.mobilapp.uyelik.UyekayitDuzenleAktivite;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequestErrorListener;

import base.BaseActivity;

public final class PermissionErrorListener implements PermissionRequestErrorListener {
  public final int /* enum */ kind;
  public final BaseActivity activity;

  public PermissionErrorListener(final BaseActivity activity, final int kind) {
    this.kind = kind;
    this.activity = activity;
  }

  @Override
  public void onError(final DexterError error) {
    // Kind 0 expects an UyekayitAktivite, and any other kind expects an UyekayitDuzenleAktivite.
    // An activity of the other type makes the cast throw ClassCastException.
    switch (kind) {
      case 0:
        Toast.makeText(((UyekayitAktivite) activity).getApplicationContext(), "Error occurred! ", Toast.LENGTH_SHORT).show();
        break;
      case 1:
      default:
        Toast.makeText(((UyekayitDuzenleAktivite) activity).getApplicationContext(), "Error occurred! ", Toast.LENGTH_SHORT).show();
        break;
    }
  }
}
