package app.helpers;

import org.json.JSONObject;

public final class ApiResponseAdapter implements t1.c_2 {
    public final ApiRequester.JsonCallback callback;

    @Override
    public final void a(r1.a_2 anError) {
        a.a_2.i("durummm", anError.a);
    }

    @Override
    public final void b(JSONObject response) {
        this.callback.onResult(response);
    }

    public ApiResponseAdapter(ApiRequester.JsonCallback callback) {
        this.callback = callback;
    }
}
