/*
 * Handles a login response by checking the durum flag. On success it stores the member fields in
 * shared preferences and saves each class record inside one database transaction. It then shows a
 * toast and posts a sticky LogoutEvent with TRUE. Any other durum, a JSONException or a network
 * error shows a failure toast and posts the event with FALSE. Every path ends by dismissing the
 * owner's progress dialog.
 */
package app.membership;

import android.widget.Toast;

import com.velroto.mobilapp.MyApplication;
import com.velroto.mobilapp.R;
import com.velroto.mobilapp.uyelik.MembershipManager;
import com.velroto.mobilapp.veritabani.activeandroid.ActiveAndroid;
import com.velroto.mobilapp.veritabani.modeller.SinifRecord;

import app.progress.LogoutEvent;

import app.helpers.AppData;

import app.errors.ErrorResponse;

import app.network.ResponseListener;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Handles the server's response to a login request. */
public final class LoginResponseHandler implements ResponseListener {
  public final MembershipManager owner;
  public final String email;
  public final String password;

  public LoginResponseHandler(final MembershipManager owner, final String email, final String password) {
    this.owner = owner;
    this.email = email;
    this.password = password;
  }

  @Override
  public void onSuccess(final JSONObject response) {
    try {
      // Only durum 1 counts as a successful login; every other value, such as 0, takes the
      // server's mesaj branch.
      if (response.getInt("durum") == 1) {
        // Uye bilgilerini saklamak uzere shared preferences hazirla
        owner.prefs.editor.putInt("uyeuid", response.getInt("uid"));
        owner.prefs.editor.putString("UYE_UID_TOKEN", response.getString("uidtoken"));
        owner.prefs.editor.putString("uyemail", email);
        owner.prefs.editor.putString(AppData.MEMBER_NAME_KEY, response.getString("adsoyad"));
        owner.prefs.editor.putString(AppData.MEMBER_PASSWORD_KEY, password);
        owner.prefs.editor.putString("uyeturu", response.getString("uyeturu"));
        owner.prefs.editor.putInt("kurumid", response.getInt("kid"));
        owner.prefs.editor.putString("uyeresim", response.getString("resimadi"));
        owner.prefs.editor.putString("kurumadi", response.getString("kurumadi"));
        owner.prefs.editor.putInt("veliouid", response.getInt("ouid"));
        // All preferences are committed together only after every field has been read. A missing
        // field such as kid throws before this point, so nothing is saved.
        owner.prefs.editor.apply();

        JSONArray jsonarray = response.getJSONArray("siniflar");
        // An empty siniflar array skips the transaction. A missing array throws JSONException
        // after the preferences were already applied.
        if(jsonarray.length() > 0){
          ActiveAndroid.beginTransaction();
          try {
            for (int i = 0; i < jsonarray.length(); i++) {
              //Her kaydi ekle.
              SinifRecord.jsonlaSinifiKaydet(jsonarray.getJSONObject(i));
            }
            ActiveAndroid.setTransactionSuccessful();
          } finally {
            // If any record throws, setTransactionSuccessful is never reached. endTransaction in
            // finally then ends the transaction without marking it successful.
            ActiveAndroid.endTransaction();
          }
        }

        String ack = owner.appContext.getString(R.string.girisyapildi);
        Toast.makeText(MyApplication.instance, ack, Toast.LENGTH_LONG).show();
        // postSticky keeps the event, so a subscriber that registers after the response still
        // receives the login result.
        EventBus.getDefault().postSticky(new LogoutEvent("girisbasarili", Boolean.TRUE));
      } else {
        // A missing mesaj field also throws JSONException and falls through to onError.
        String ack = response.get("mesaj").toString();
        Toast.makeText(MyApplication.instance, ack, Toast.LENGTH_LONG).show();
        EventBus.getDefault().postSticky(new LogoutEvent("girisbasarili", Boolean.FALSE));
      }
    } catch (JSONException e) {
      e.printStackTrace();
      // A fresh editor drops the edits staged before the missing field; the login counts as
      // failed.
      owner.prefs.editor = owner.prefs.preferences.edit();
      onError(null);
    }
    MembershipManager.dismissProgressDialog(owner);
  }

  @Override
  public void onError(final ErrorResponse response) {
    MembershipManager.dismissProgressDialog(owner);
    String ack = owner.appContext.getText(R.string.girisyapilamadi).toString();
    Toast.makeText(MyApplication.instance, ack, Toast.LENGTH_LONG).show();
    EventBus.getDefault().postSticky(new LogoutEvent("girisbasarili", Boolean.FALSE));
  }
}
