package app.helpers;

import app.errors.ErrorResponse;
import app.network.ResponseListener;
import app.util.PageSelectionListener;

import org.json.JSONObject;

public final class ApiResponseAdapter implements ResponseListener {
    public final ApiRequester.JsonCallback callback;

    @Override
    public final void onError(ErrorResponse anError) {
        PageSelectionListener.i("durummm", anError.message);
    }

    @Override
    public final void onSuccess(JSONObject response) {
        this.callback.onResult(response);
    }

    public ApiResponseAdapter(ApiRequester.JsonCallback callback) {
        this.callback = callback;
    }
}
