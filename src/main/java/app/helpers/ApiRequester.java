package app.helpers;

import android.content.Context;

import com.velroto.mobilapp.MyApplication;
import com.velroto.mobilapp.uyelik.MembershipManager;

import network.ApiRequest;

import org.json.JSONObject;

public final class ApiRequester {
    public static volatile ApiRequester instance = new ApiRequester();

    /**
     * Sends only the operation name, with stringData as an empty string and intData as "-1".
     */
    public final void sendSimpleRequest(final JsonCallback callback, String islem) {
        sendRequest(callback, islem, "", -1);
    }

    /**
     * Every field is sent as text. versiyon comes from the stored "surumkodu" preference, not the
     * installed build, so it stays "0" until something stores it.
     */
    public final void sendRequest(final JsonCallback callback, String islem, String sdata, int idata) {
        String url = AppData.API_URL;
        ApiRequest.ApiRequestBuilder<JSONObject> requestBuilder = new ApiRequest.ApiRequestBuilder<>(url);
        String diliste = "android";
        requestBuilder.params.put("os", diliste);
        String id = MembershipManager.getInstance().getDeviceId();
        requestBuilder.params.put("cihazid", id);
        id = MembershipManager.getInstance().getUidToken();
        requestBuilder.params.put("jwttoken", id);

        AppUtils appUtils = AppUtils.instance;
        Context context = MyApplication.instance;
        int versionCode = appUtils.getVersionCode(context, true);

        id = "" + versionCode;
        requestBuilder.params.put("versiyon", id);
        requestBuilder.params.put("islem", islem);

        // A logged-out user sends uid 0.
        String uid = "" + MembershipManager.getInstance().getMemberUid();
        requestBuilder.params.put("uid", uid);
        requestBuilder.params.put("stringData", sdata);

        String deger = "" + idata;
        requestBuilder.params.put("intData", deger);
        requestBuilder.priority = 2;
        ApiRequest<JSONObject> request = new ApiRequest<>(requestBuilder);
        request.execute(new ApiResponseAdapter(callback));
    }

    public interface JsonCallback {
        void onResult(JSONObject paramJSONObject);
    }
}
