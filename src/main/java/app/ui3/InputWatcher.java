package app.ui3;

import com.velroto.mobilapp.aktiviteler.OgrenciProfiliActivity;
import com.velroto.mobilapp.fragments.ProfilFragment;

import m1.g_2;

// Dialog input callback that enables the dialog's button once the input is not blank.
public final class InputWatcher implements g_2.c_2 {
    public static final InputWatcher ogrenciWatcher = new InputWatcher(0);
    public static final InputWatcher profilFragmentWatcher = new InputWatcher(1);
    public final int kind;

    public InputWatcher(int mode) {
        this.kind = mode;
    }

    @Override
    public final void a(g_2 dialog, CharSequence charSequence) {
        // Both kinds apply the same rule: the button is enabled once the trimmed input is
        // non-empty. Blank input leaves the button's state unchanged.
        switch (kind) {
            case 0:
                int defaultValue = OgrenciProfiliActivity.DEFAULT_VALUE;
                if (charSequence.toString().trim().length() > 0) {
                    dialog.l.setEnabled(true);
                    return;
                }
                return;
            default:
                int positionNone = ProfilFragment.POSITION_NONE;
                if (charSequence.toString().trim().length() > 0) {
                    dialog.l.setEnabled(true);
                    return;
                }
                return;
        }
    }

}
