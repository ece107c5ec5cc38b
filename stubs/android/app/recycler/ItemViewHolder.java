// Stand-in for BaseRecyclerViewAdapterHelper 2.x's view holder (not served here): setters by view
// id, and the child ids whose taps touch.select.RecyclerSelectionListener reports.
package app.recycler;

import android.view.View;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

public class ItemViewHolder extends RecyclerView.ViewHolder {
    /** Ids of the children a tap reports on their own; set anew at each bind. */
    public final Set<Integer> clickViewIds = new LinkedHashSet<>();
    public final HashSet<Integer> nestViewIds = new HashSet<>();
    public final Set<Integer> longClickViewIds = new LinkedHashSet<>();

    public ItemViewHolder(View view) {
        super(view);
    }

    public <V extends View> V getView(int viewId) {
        return itemView.findViewById(viewId);
    }

    public ItemViewHolder setText(int viewId, CharSequence text) {
        ((TextView) getView(viewId)).setText(text);
        return this;
    }

    public ItemViewHolder setText(int viewId, int textRes) {
        ((TextView) getView(viewId)).setText(textRes);
        return this;
    }

    public ItemViewHolder setTextColor(int viewId, int color) {
        ((TextView) getView(viewId)).setTextColor(color);
        return this;
    }

    public ItemViewHolder setImageResource(int viewId, int imageRes) {
        ((ImageView) getView(viewId)).setImageResource(imageRes);
        return this;
    }

    /** Hidden views keep their place (INVISIBLE). */
    public ItemViewHolder setVisible(int viewId, boolean visible) {
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        return this;
    }

    public ItemViewHolder setEnabled(int viewId, boolean enabled) {
        getView(viewId).setEnabled(enabled);
        return this;
    }

    public ItemViewHolder setChecked(int viewId, boolean checked) {
        ((Checkable) getView(viewId)).setChecked(checked);
        return this;
    }

    /** The row's own background. */
    public ItemViewHolder setBackgroundRes(int backgroundRes) {
        itemView.setBackgroundResource(backgroundRes);
        return this;
    }

    public ItemViewHolder addOnClickListener(int... viewIds) {
        for (int viewId : viewIds) {
            clickViewIds.add(viewId);
        }
        return this;
    }
}
