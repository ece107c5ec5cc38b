package fihrist;

import com.contrarywind.listener.OnItemSelectedListener;
import com.velroto.mobilapp.kuran.FragmentFihristCuz;

/**
 * A cüz chosen on the wheel lists that cüz's pages.
 */
public final class CuzSelectionListener implements OnItemSelectedListener {
    private final FragmentFihristCuz fragment;

    public CuzSelectionListener(FragmentFihristCuz fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(int index) {
        fragment.loadPages(index);
    }
}
