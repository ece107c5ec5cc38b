/*
 * Stores the reciter index picked in the reader bar's list dialog, under one preference key in
 * mode 2 and another in every other mode, then clears the bar's duration cache.
 */
package listeners;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.velroto.mobilapp.view.AltbarView;

/**
 * The reciter chosen in the reader's bar, kept per mode: memorisation has its own.
 */
public final class OkuyanListener implements MaterialDialog.ListCallbackSingleChoice {
    private final AltbarView altbar;

    public OkuyanListener(AltbarView altbar) {
        this.altbar = altbar;
    }

    @Override
    public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
        String key = altbar.mode == 2 ? "aktifseslendiriciezber42" : "aktifseslendirici42";
        altbar.prefsHolder.editor.putInt(key, which).apply();
        altbar.durationCache.clear();
        return true;
    }
}
