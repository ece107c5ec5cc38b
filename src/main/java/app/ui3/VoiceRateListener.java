package app.ui3;

import com.velroto.mobilapp.aktiviteler.SesindirActivity;

import app.helpers.PrefsManager;
import app.util.Utils;

import com.contrarywind.listener.OnItemSelectedListener;

// Saves the selected narrator index, under a separate key in ezber mode.
public final class VoiceRateListener implements OnItemSelectedListener {
    public final SesindirActivity activity;

    @Override
    public final void onItemSelected(int speed) {
        // Ezber mode keeps its own key, so the two selections never overwrite each other. mode
        // must be non-null and equal "ezber" exactly.
        if (activity.mod.equals("ezber")) {
            PrefsManager.getInstance().editor.putInt("aktifseslendiriciezber42", speed).apply();
        } else {
            PrefsManager.getInstance().editor.putInt("aktifseslendirici42", speed).apply();
        }
        Utils.logError("seceltt", speed + "");
    }

    public VoiceRateListener(SesindirActivity sesindirActivity) {
        this.activity = sesindirActivity;
    }
}
