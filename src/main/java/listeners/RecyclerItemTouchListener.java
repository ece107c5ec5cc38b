/*
 * Opens VideoPlayerActivity when a row of the useful videos list is pressed, flagging
 * "faydalivideo" and passing the activity's current category as "tur" and the row's position.
 */
package listeners;

import android.content.Intent;
import android.view.View;

import com.velroto.mobilapp.aktiviteler.VideoPlayerActivity;
import com.velroto.mobilapp.faydalilar.FaydaliVideolarListesiActivity;

import app.recycler.BaseItemAdapter;
import touch.select.RecyclerSelectionListener;

/**
 * A useful video row opens the player on that video of the category.
 */
public final class RecyclerItemTouchListener extends RecyclerSelectionListener {
    private final FaydaliVideolarListesiActivity activity;

    public RecyclerItemTouchListener(FaydaliVideolarListesiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemPressed(BaseItemAdapter adapter, View view, int position) {
        // Only the row index is sent, not the item, so it means something only against the list of
        // that same category.
        activity.startActivity(new Intent(activity, VideoPlayerActivity.class).putExtra("faydalivideo", true)
                .putExtra("tur", activity.category).putExtra("position", position));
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
