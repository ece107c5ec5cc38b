package app.membership;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.InstanceIdResult;

import com.velroto.mobilapp.uyelik.MembershipManager;

import app.util.Utils;

import app.helpers.AppData;
import app.helpers.ApiRequester;

/** Stores the Firebase token and sends it to the server when a member is logged in. */
public final class FirebaseTokenListener implements OnCompleteListener<InstanceIdResult> {
  public final MembershipManager owner;

  public FirebaseTokenListener(final MembershipManager owner) {
    this.owner = owner;
  }

  @Override
  public void onComplete(final Task<InstanceIdResult> task) {
    if (!task.isSuccessful()) {
      Utils.logInfo("FIREBASE TOKEN", "getInstanceId failed " + task.getException());
      return;
    }

    // Get new Instance ID token
    String token = task.getResult().getToken();
    if (owner.isLoggedIn()) {
      // Tokeni guncelle
      ApiRequester.instance.sendRequest(new TokenUpdateCallback(), "fbtokenguncelle", token, -1);
    }
    Utils.logInfo("token", token);
    owner.prefs.editor.putString(AppData.PUSH_TOKEN_KEY, token).apply();
  }
}
