/*
 * Any change of the checked radio button, whatever its id, makes SesindirActivity recompute its
 * info labels; the new id is not passed on.
 */
package app.ui;

import android.widget.RadioGroup;

import com.velroto.mobilapp.aktiviteler.SesindirActivity;

// RadioGroup listener that refreshes SesindirActivity when the checked option changes.
public final class VoiceRadioListener implements RadioGroup.OnCheckedChangeListener {
    public final SesindirActivity activity;

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        activity.updateInfoLabels();
    }

    public VoiceRadioListener(SesindirActivity sesindirActivity) {
        this.activity = sesindirActivity;
    }
}
