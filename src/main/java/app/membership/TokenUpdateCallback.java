package app.membership;

import app.helpers.ApiRequester;

import org.json.JSONObject;

/** Callback for Firebase token updates. */
public final class TokenUpdateCallback implements ApiRequester.JsonCallback {
  @Override
  public void onResult(final JSONObject result) {
    // Nothing to take care of.
  }
}
