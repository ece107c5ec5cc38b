package listeners;

import com.afollestad.materialdialogs.MaterialDialog;
import com.velroto.mobilapp.view.AltbarView;

/**
 * The chain repeat count typed in the reader's bar: a whole number is kept as "ezzintekrar".
 */
public final class ZincirTekrarListener implements MaterialDialog.InputCallback {
    private final AltbarView altbar;

    public ZincirTekrarListener(AltbarView altbar) {
        this.altbar = altbar;
    }

    @Override
    public void onInput(MaterialDialog dialog, CharSequence input) {
        String text = input.toString().trim();
        if (text.matches("\\d+")) {
            altbar.prefsHolder.editor.putInt("ezzintekrar", Integer.parseInt(text)).apply();
            altbar.refreshControls();
        }
    }
}
