/*
 * Answers the missing-audio confirm dialog of the reader bar. The positive action opens
 * SesindirActivity for the bar's mode name and the reader's current page; any other action stops
 * playback.
 */
package listeners;

import android.content.Intent;

import com.afollestad.materialdialogs.DialogAction;
import com.velroto.mobilapp.aktiviteler.SesindirActivity;
import com.velroto.mobilapp.view.AltbarView;

import app.helpers.ConfirmDialog;

import modes.ModeResolver;

/**
 * The page's audio is missing: yes opens the download for this mode and page; no stops playing.
 */
public final class SesIndirListener implements ConfirmDialog.ConfirmCallback {
    private final AltbarView altbar;

    public SesIndirListener(AltbarView altbar) {
        this.altbar = altbar;
    }

    @Override
    public void onConfirmed(DialogAction action) {
        if (action == DialogAction.POSITIVE) {
            // ModeResolver.name maps the mode to its name, e.g. mode 2 gives "ezber".
            altbar.activity.startActivity(new Intent(altbar.activity, SesindirActivity.class)
                    .putExtra("mod", ModeResolver.name(altbar.mode)).putExtra("shno", altbar.activity.getCurrentPage()));
        } else {
            altbar.stopPlayback();
        }
    }
}
