// Stand-in for BaseRecyclerViewAdapterHelper 2.x's adapter (not served here): one row layout bound
// by bindItem, and an empty view shown as the only row (view type 1365) while there are no items.
package app.recycler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Each item row is bound through bindItem after its holder's click ids are cleared, and while the
 * list is empty with an empty view set, one full-size FrameLayout row holds that view. Unlike the
 * library's adapter, this stub has no header, footer or load-more rows.
 */
public abstract class BaseItemAdapter extends RecyclerView.Adapter<ItemViewHolder> {
    public static final int EMPTY_VIEW = 1365;

    protected Context context;
    private final int layoutResId;
    private List data;
    private View emptyView;

    public BaseItemAdapter(int layoutResId, List data) {
        this.layoutResId = layoutResId;
        this.data = data == null ? new ArrayList() : data;
    }

    public abstract void bindItem(ItemViewHolder helper, Object item);

    public void setItems(List list) {
        data = list == null ? new ArrayList() : list;
        notifyDataSetChanged();
    }

    public void setNewData(List list) {
        setItems(list);
    }

    public Object getItem(int position) {
        return data.get(position);
    }

    public void setEmptyView(View view) {
        emptyView = view;
        notifyDataSetChanged();
    }

    private boolean showsEmptyView() {
        return data.isEmpty() && emptyView != null;
    }

    @Override
    public int getItemCount() {
        return showsEmptyView() ? 1 : data.size();
    }

    @Override
    public int getItemViewType(int position) {
        return showsEmptyView() ? EMPTY_VIEW : 0;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        if (viewType == EMPTY_VIEW) {
            FrameLayout frame = new FrameLayout(context);
            frame.setLayoutParams(new RecyclerView.LayoutParams(-1, -1));
            return new ItemViewHolder(frame);
        }
        return new ItemViewHolder(LayoutInflater.from(context).inflate(layoutResId, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        if (holder.getItemViewType() == EMPTY_VIEW) {
            FrameLayout frame = (FrameLayout) holder.itemView;
            frame.removeAllViews();
            if (emptyView.getParent() != null) {
                ((ViewGroup) emptyView.getParent()).removeView(emptyView);
            }
            frame.addView(emptyView);
            return;
        }
        holder.clickViewIds.clear();
        bindItem(holder, data.get(position));
    }
}
