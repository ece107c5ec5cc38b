// Stand-in for the Fast Android Networking library (not served here): receives a request's
// answer as JSON, or its error.
package app.network;

import app.errors.ErrorResponse;

import org.json.JSONObject;

public interface ResponseListener {
    void onSuccess(JSONObject response);

    void onError(ErrorResponse error);
}
