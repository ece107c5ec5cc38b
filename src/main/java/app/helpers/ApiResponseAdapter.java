/*
 * Turns the network layer's success and error events into a call on one JsonCallback. A success
 * passes the server JSON through unchanged. An error is logged and replaced by an object with
 * durum 0 and a localized mesaj.
 */
package app.helpers;

import com.velroto.mobilapp.MyApplication;
import com.velroto.mobilapp.R;

import app.errors.ErrorResponse;
import app.network.ResponseListener;
import app.util.Utils;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public final class ApiResponseAdapter implements ResponseListener {
    public final ApiRequester.JsonCallback callback;

    @Override
    public final void onError(ErrorResponse anError) {
        // Only the error's message is logged, and nothing else from the error reaches the caller.
        Utils.logInfo("durummm", anError.message);
        // The caller gets a failed answer of its own form, so its waiting views come back.
        Map<String, Object> hata = new HashMap<>();
        hata.put("durum", 0);
        hata.put("mesaj", MyApplication.instance.getString(R.string.islemyapilamadi));
        this.callback.onResult(new JSONObject(hata));
    }

    @Override
    public final void onSuccess(JSONObject response) {
        this.callback.onResult(response);
    }

    public ApiResponseAdapter(ApiRequester.JsonCallback callback) {
        this.callback = callback;
    }
}
