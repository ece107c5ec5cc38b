/*
 * Builds one API call to AppData.API_URL and hands the answer to a JsonCallback through
 * ApiResponseAdapter. Each call carries the platform, the device id, the session token, the app
 * version, the member uid, an operation name and one string and one int argument.
 * sendSimpleRequest is the form with no arguments and sends an empty string and -1.
 */
package app.helpers;

import com.velroto.mobilapp.MyApplication;
import com.velroto.mobilapp.uyelik.MembershipManager;

import network.ApiRequest;

import org.json.JSONObject;

public final class ApiRequester {
    public static volatile ApiRequester instance = new ApiRequester();

    public final void sendSimpleRequest(final JsonCallback callback, String islem) {
        sendRequest(callback, islem, "", -1);
    }

    public final void sendRequest(final JsonCallback callback, String islem, String sdata, int idata) {
        ApiRequest.ApiRequestBuilder<JSONObject> requestBuilder = new ApiRequest.ApiRequestBuilder<>(AppData.API_URL);
        requestBuilder.params.put("os", "android");
        requestBuilder.params.put("cihazid", MembershipManager.getInstance().getDeviceId());
        requestBuilder.params.put("jwttoken", MembershipManager.getInstance().getUidToken());
        // The version is read from stored preferences, not from the package, so it is 0 until
        // something has saved it.
        requestBuilder.params.put("versiyon", "" + AppUtils.instance.getVersionCode(MyApplication.instance, true));
        requestBuilder.params.put("islem", islem);
        // A logged-out user sends uid 0.
        requestBuilder.params.put("uid", "" + MembershipManager.getInstance().getMemberUid());
        requestBuilder.params.put("stringData", sdata);
        requestBuilder.params.put("intData", "" + idata);
        requestBuilder.priority = 2;
        ApiRequest<JSONObject> request = new ApiRequest<>(requestBuilder);
        // The adapter turns both success and failure into a call on the same callback.
        request.execute(new ApiResponseAdapter(callback));
    }

    public interface JsonCallback {
        void onResult(JSONObject paramJSONObject);
    }
}
