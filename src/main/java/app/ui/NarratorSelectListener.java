/*
 * A wheel selection callback of SesindirActivity. The chosen index is written to preferences as
 * soon as it is picked, and the activity's mod string picks which key is written.
 */
package app.ui;

import com.velroto.mobilapp.aktiviteler.SesindirActivity;

import app.helpers.PrefsManager;
import app.util.Utils;

import com.contrarywind.listener.OnItemSelectedListener;

// Saves the selected narrator index, under a separate key in ezber mode.
public final class NarratorSelectListener implements OnItemSelectedListener {
    public final SesindirActivity activity;

    @Override
    public final void onItemSelected(int index) {
        // mod must be non-null because equals is called on it. Any mod other than "ezber" writes
        // the general key.
        if (activity.mod.equals("ezber")) {
            PrefsManager.getInstance().editor.putInt("aktifseslendiriciezber42", index).apply();
        } else {
            PrefsManager.getInstance().editor.putInt("aktifseslendirici42", index).apply();
        }
        Utils.logError("seceltt", index + "");
    }

    public NarratorSelectListener(SesindirActivity sesindirActivity) {
        this.activity = sesindirActivity;
    }
}
