package app.ui;

import android.content.Intent;
import android.view.View;

import com.velroto.mobilapp.aktiviteler.VideoPlayerActivity;
import com.velroto.mobilapp.fragments.VideoFragment;

import app.recycler.BaseItemAdapter;
import touch.select.RecyclerSelectionListener;

// Click listener of the lesson list: an open row starts the player on that lesson.
// Locked rows register no click child, so they do nothing.
public final class VideoTouchListener extends RecyclerSelectionListener {
    public final VideoFragment fragment;

    public VideoTouchListener(VideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemPressed(BaseItemAdapter adapter, View view, int position) {
        fragment.startActivity(new Intent(fragment.getActivity(), VideoPlayerActivity.class).putExtra("position", position));
    }

    @Override
    public final void onItemClicked(BaseItemAdapter adapter, int position) {
    }

    @Override
    public final void onLongPressStart() {
    }

    @Override
    public final void onNoItemLongPress() {
    }
}
