/*
 * Handles presses on memorisation page rows. Only a press on the row's btnac view opens
 * KuranActivity, passing the page's book page number as "shno" and "ezber" as "mod". Clicks and
 * long-press events do nothing.
 */
package listeners;

import android.content.Intent;
import android.view.View;

import com.velroto.mobilapp.R;
import com.velroto.mobilapp.aktiviteler.KuranActivity;
import com.velroto.mobilapp.fragments.EzberFragment;
import com.velroto.mobilapp.veritabani.jsonModel.EzberShJson;

import app.recycler.BaseItemAdapter;
import touch.select.RecyclerSelectionListener;

/**
 * A page to memorise: its open button shows the page in the reader, in the memorisation mode.
 */
public final class EzberItemTouchListener extends RecyclerSelectionListener {
    private final EzberFragment fragment;

    public EzberItemTouchListener(EzberFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemPressed(BaseItemAdapter adapter, View view, int position) {
        // Presses on any other view of the row are ignored, so the item is read only when the open
        // button was hit.
        if (view.getId() == R.id.btnac) {
            EzberShJson page = (EzberShJson) adapter.getItem(position);
            fragment.startActivity(new Intent(fragment.getActivity(), KuranActivity.class)
                    .putExtra("shno", page.getKitaptakiShNo()).putExtra("mod", "ezber"));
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
