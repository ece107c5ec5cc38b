/*
 * Handles presses on review rows. Only a press on btnac opens KuranActivity at the EzberRecord's
 * shno in "ezber" mode. Clicks and long-press events do nothing.
 */
package listeners;

import android.content.Intent;
import android.view.View;

import com.velroto.mobilapp.R;
import com.velroto.mobilapp.aktiviteler.KuranActivity;
import com.velroto.mobilapp.fragments.EzberFragment;
import com.velroto.mobilapp.veritabani.modeller.EzberRecord;

import app.recycler.BaseItemAdapter;
import touch.select.RecyclerSelectionListener;

/**
 * A page due for review: its open button shows the page in the reader, in the memorisation mode.
 */
public final class TekrarItemTouchListener extends RecyclerSelectionListener {
    private final EzberFragment fragment;

    public TekrarItemTouchListener(EzberFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemPressed(BaseItemAdapter adapter, View view, int position) {
        if (view.getId() == R.id.btnac) {
            EzberRecord page = (EzberRecord) adapter.getItem(position);
            // Same reader launch as the memorisation list, but the page number comes from the
            // stored record's shno field rather than a JSON model.
            fragment.startActivity(new Intent(fragment.getActivity(), KuranActivity.class)
                    .putExtra("shno", page.shno).putExtra("mod", "ezber"));
        }
    }

    @Override
    public void onItemClicked(BaseItemAdapter adapter, int position) {
    }

    @Override
    public void onLongPressStart() {
    }

    @Override
    public void onNoItemLongPress() {
    }
}
