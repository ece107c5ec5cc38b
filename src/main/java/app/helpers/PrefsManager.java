/*
 * Lazily creates one holder for the app's default SharedPreferences, built from the application
 * instance, together with an editor opened from those preferences.
 */
package app.helpers;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.velroto.mobilapp.MyApplication;

public final class PrefsManager {
    public static volatile PrefsManager instance;

    public static PrefsManager getInstance() {
        if (instance == null) {
            instance = new PrefsManager(MyApplication.instance);
        }
        return instance;
    }

    public SharedPreferences preferences;

    public SharedPreferences.Editor editor;

    public PrefsManager(Context context) {
        super();
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        this.preferences = preferences;
        // The editor is opened once here and then shared, and changes made through it take effect
        // only when a caller commits or applies them.
        SharedPreferences.Editor editor = this.preferences.edit();
        this.editor = editor;
    }
}
