package fihrist;

import com.contrarywind.listener.OnItemSelectedListener;
import com.velroto.mobilapp.kuran.FragmentFihristSure;

/**
 * A sura chosen on the wheel lists that sura's ayah numbers.
 */
public final class SureSelectionListener implements OnItemSelectedListener {
    private final FragmentFihristSure fragment;

    public SureSelectionListener(FragmentFihristSure fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(int index) {
        fragment.loadAyetNumbers(index);
    }
}
