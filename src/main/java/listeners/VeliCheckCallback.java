package listeners;

import com.velroto.mobilapp.fragments.ProfilFragment;
import com.velroto.mobilapp.uyelik.MembershipManager;

import app.helpers.ApiRequester;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The server's answer to a parent: the linked student's uid is kept and the student's history
 * loads.
 */
public final class VeliCheckCallback implements ApiRequester.JsonCallback {
    private final ProfilFragment fragment;

    public VeliCheckCallback(ProfilFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(JSONObject result) {
        try {
            if (result.getInt("durum") == 1) {
                MembershipManager.getInstance().prefs.editor.putInt("veliouid", result.getInt("ouid")).commit();
                fragment.loadHistory();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
