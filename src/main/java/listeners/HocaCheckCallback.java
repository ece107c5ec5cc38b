/*
 * Handles the server's class list for a teacher. With "durum" 1, each entry of "siniflar" is saved
 * through SinifRecord, and the profile view is refreshed only when the stored class count changed.
 */
package listeners;

import com.velroto.mobilapp.fragments.ProfilFragment;
import com.velroto.mobilapp.veritabani.modeller.SinifRecord;

import app.helpers.ApiRequester;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The server's list of a teacher's classes: classes not yet kept on the device are saved, and the
 * profile then shows them.
 */
public final class HocaCheckCallback implements ApiRequester.JsonCallback {
    private final ProfilFragment fragment;

    public HocaCheckCallback(ProfilFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(JSONObject result) {
        try {
            if (result.getInt("durum") != 1) {
                return;
            }
            // Counted before saving; comparing with the count afterwards lets a list that adds no
            // class skip the profile refresh.
            int kept = SinifRecord.tumSiniflariVer().size();
            JSONArray siniflar = result.getJSONArray("siniflar");
            for (int i = 0; i < siniflar.length(); i++) {
                SinifRecord.jsonlaSinifiKaydet(siniflar.getJSONObject(i));
            }
            if (SinifRecord.tumSiniflariVer().size() != kept) {
                fragment.updateProfileView();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
