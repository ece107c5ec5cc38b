/*
 * Handles a forgotten-password response by showing the server's mesaj as a toast and posting a
 * sticky event. The event flag is true only when durum is 1. A JSONException or a network error
 * shows a generic failure toast and posts FALSE, and the progress dialog is dismissed on every
 * path.
 */
package app.membership;

import android.widget.Toast;

import com.velroto.mobilapp.MyApplication;
import com.velroto.mobilapp.R;
import com.velroto.mobilapp.uyelik.MembershipManager;

import app.progress.LogoutEvent;

import app.util.Utils;

import app.errors.ErrorResponse;

import app.network.ResponseListener;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/** Handles the server's response to a forgotten-password request. */
public final class PasswordResetHandler implements ResponseListener {
  public final MembershipManager owner;

  public PasswordResetHandler(final MembershipManager owner) {
    this.owner = owner;
  }

  @Override
  public void onSuccess(final JSONObject response) {
    Utils.logInfo("gelen", response.toString());
    try {
      // The cast requires mesaj to be a JSON string.
      String ack = (String) response.get("mesaj");
      Toast.makeText(MyApplication.instance, ack, Toast.LENGTH_LONG).show();
      // The toast is shown before durum is read. If durum is missing, onError adds a second toast
      // and posts FALSE.
      EventBus.getDefault().postSticky(new LogoutEvent("sifreunuttumgoredildi", response.getInt("durum") == 1));
    } catch (JSONException e) {
      e.printStackTrace();
      onError(null);
    }
    MembershipManager.dismissProgressDialog(owner);
  }

  @Override
  public void onError(final ErrorResponse response) {
    MembershipManager.dismissProgressDialog(owner);
    String ack = owner.appContext.getString(R.string.islemyapilamadi);
    Toast.makeText(MyApplication.instance, ack, Toast.LENGTH_LONG).show();
    EventBus.getDefault().postSticky(new LogoutEvent("sifreunuttumgoredildi", Boolean.FALSE));
  }
}
