package fihrist;

import com.contrarywind.listener.OnItemSelectedListener;

/**
 * The page wheel's choice is read when the index's go button is pressed, so a turn needs nothing.
 */
public final class SayfaSelectionListener implements OnItemSelectedListener {
    @Override
    public void onItemSelected(int index) {
    }
}
