/*
 * Keeps the signed-in member's data in shared preferences and shows or dismisses a progress
 * dialog. It holds the device id, avatar URL, member and parent uids, push token, user type and
 * per-key boolean settings. The manager is a single instance, made lazily by getInstance, and
 * holds the app context and a PrefsManager. getDeviceId creates and saves a UUID on its first
 * call. getPushToken starts an asynchronous Firebase token request when no token is stored. The
 * progressDialog field is shared state: showProgressDialog sets it on the UI thread, and
 * dismissProgressDialog acts only when it is non-null.
 */
package com.velroto.mobilapp.uyelik;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import base.BaseActivity;
import app.util.Utils;
import app.helpers.AppUtils;
import app.helpers.AppData;
import app.helpers.PrefsManager;
import app.membership.DismissRunnable;
import app.membership.FirebaseTokenListener;

import com.velroto.mobilapp.MyApplication;
import com.google.firebase.iid.FirebaseInstanceId;

import java.io.File;
import java.util.Objects;
import java.util.UUID;

public final class MembershipManager {

    /**
     * The shared instance, created on the first getInstance call.
     */
    public static volatile MembershipManager instance;

    /**
     * Assigned inside showProgressDialog's UI-thread runnable, so it can still be null just after
     * that method returns.
     */
    public ProgressDialog progressDialog;

    public Context appContext;
    public PrefsManager prefs;

    public MembershipManager() {
        appContext = MyApplication.instance;
        prefs = PrefsManager.getInstance();
        Utils.logInfo("deneme", "--");
    }

    public static MembershipManager getInstance() {
        if (instance == null) instance = new MembershipManager();
        return instance;
    }

    public String getDeviceId() {
        // With no stored id, a random UUID is saved with a synchronous commit, so every later call
        // returns that same value.
        String deviceId = prefs.preferences.getString("cihazid1", "");

        if (deviceId.equals("")) {
            deviceId = UUID.randomUUID().toString();
            prefs.editor.putString("cihazid1", deviceId).commit();
        }
        return deviceId;
    }

    public String getAvatarUrl() {
        // With no stored file name, the result is just AVATAR_BASE.
        return AppData.AVATAR_BASE + prefs.preferences.getString("uyeresim","");
    }

    public int getMemberUid() {
        // Returns 0 when no member is stored; isLoggedIn counts any positive uid as logged in.
        return prefs.preferences.getInt("uyeuid", 0);
    }

    public String getPushToken() {
        String pushToken = prefs.preferences.getString(AppData.PUSH_TOKEN_KEY, "");

        // An empty token starts an asynchronous fetch, and this call still returns the empty
        // string; the listener gets this manager to handle the result later.
        if (pushToken.equals("")) {
            FirebaseInstanceId instanceId = FirebaseInstanceId.getInstance();
            instanceId.getInstanceId().addOnCompleteListener(new FirebaseTokenListener(this));
        }

        return pushToken;
    }

    public String getUidToken() {
        return prefs.preferences.getString("UYE_UID_TOKEN", "");
    }

    public int getUserType() {
        String tur = prefs.preferences.getString("uyeturu","");
        Utils.logInfo("uyeturuuyeturu", tur);
        Objects.requireNonNull(tur);
        // Maps "yonetici" to 3, "hoca" to 2 and "veli" to 4; anything else, including an empty
        // value, gives 1, and isStaff accepts 3 or 2.
        switch (tur) {
            case "yonetici": return 3;
            case "hoca": return 2;
            case "veli": return 4;
            default: return 1;
        }
    }

    public int getParentUid() {
        return prefs.preferences.getInt("veliouid", 0);
    }

    public Boolean isLoggedIn() {
        return getMemberUid() > 0;
    }

    public boolean getSetting(String key) {
        // Keys are prefixed with SETTING_PREFIX, and a setting that was never written reads as
        // true.
        return prefs.preferences.getBoolean(AppData.SETTING_PREFIX + key, true);
    }

    public boolean isStaff() {
        return isLoggedIn() && (getUserType() == 3 || getUserType() == 2);
    }

    public Boolean hasClasses() {
        int sinif =  prefs.preferences.getInt("sinifim", 0);
        return sinif > 0;
    }

    // Hides the soft keyboard, then shows an indeterminate progress dialog on the UI thread.
    public void showProgressDialog(BaseActivity activity, String message) {
        Objects.requireNonNull(AppUtils.instance);
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View currentFocus = activity.getCurrentFocus();
        // If no view has focus, a new View made from the activity supplies the window token.
        inputMethodManager.hideSoftInputFromWindow((currentFocus == null ? new View(activity) : currentFocus).getWindowToken(), 0);
        // Building and showing the dialog on the UI thread lets callers run this from any thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressDialog = new ProgressDialog(activity);
                progressDialog.setIndeterminate(true);
                progressDialog.setMessage(message);
                progressDialog.show();
            }
        });
    }

    public void setSetting(String key, boolean value) {
        prefs.editor.putBoolean(AppData.SETTING_PREFIX + key, value).commit();
    }

    public static final class Attachment {
        public String title, body, fileName, url, mimeType;
        public File file;
    }

    public static void dismissProgressDialog(final MembershipManager membershipManager) {
        if (membershipManager.progressDialog != null) {
            // Posting to the main looper makes the dismissal run on the UI thread whatever thread
            // calls this.
            new Handler(membershipManager.appContext.getMainLooper()).post(new DismissRunnable(membershipManager));
        }
    }
}
