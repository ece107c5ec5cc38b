/*
 * Handles the server reply to the profile update request that UyekayitDuzenleAktivite sends. Both
 * outcomes show a toast and dismiss the shared progress dialog. A reply with durum 1 saves the new
 * name, and the picture name when the server returns one, into preferences. After that, a sticky
 * LogoutEvent tells subscribers whether the update worked.
 */
package com.velroto.mobilapp.uyelik;

import android.widget.Toast;

import app.util.Utils;
import app.helpers.AppData;

import com.velroto.mobilapp.MyApplication;
import com.velroto.mobilapp.R;

import app.progress.LogoutEvent;

import app.errors.ErrorResponse;
import app.network.ResponseListener;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public final class ProfileUpdateResponseHandler implements ResponseListener {
    private final MembershipManager session;
    private final MembershipManager.Attachment request;

    @Override
    public void onError(ErrorResponse error) {

        Utils.logError("hata", error.message);

        MembershipManager.dismissProgressDialog(session);

        String str = (String)session.appContext.getText(R.string.birsorunolustu);
        Toast.makeText(MyApplication.instance, str, Toast.LENGTH_LONG).show();

        // The error path posts under the kayitbasarili type with false. UyekayitDuzenleAktivite's
        // subscriber receives it but takes no action for a false flag.
        EventBus.getDefault().postSticky(new LogoutEvent("kayitbasarili",false));
    }

    @Override
    public void onSuccess(JSONObject response) {

        Utils.logError("gelen", response.toString());

        try {

            String mesaj = (String) response.get("mesaj");
            Toast.makeText(MyApplication.instance, mesaj, Toast.LENGTH_LONG).show();

            // A missing durum key throws JSONException, so no event is posted. The dialog is still
            // dismissed below.
            if(response.getInt("durum")==1){

                session.prefs.editor.putString(AppData.MEMBER_NAME_KEY, request.title);

                // An empty resimadi keeps the stored picture name. A missing resimadi key throws,
                // and apply and the event are then skipped.
                if(response.getString("resimadi").length() > 0){
                    session.prefs.editor.putString("uyeresim", response.getString("resimadi")).commit();
                }

                session.prefs.editor.apply();

                EventBus.getDefault().postSticky(new LogoutEvent("profilguncellendi", true));

            } else {

                EventBus.getDefault().postSticky(new LogoutEvent("profilguncellendi", false));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        MembershipManager.dismissProgressDialog(session);
    }

    public ProfileUpdateResponseHandler(MembershipManager session, MembershipManager.Attachment request) {
        this.session = session;
        this.request = request;
    }
}
