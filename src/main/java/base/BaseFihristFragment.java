/*
 * A base for pager pages: subclasses supply the layout and optional hooks. onCreateView inflates
 * and binds, then calls setupViews and setupListeners in that order. onResume and
 * setUserVisibleHint both funnel into visibilityChanged, so whichever of the two arrives last
 * fires the visibility hooks.
 */
package base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * A pager page: inflates getLayoutId(), binds its views, and says when the page first shows and
 * each time it becomes the visible page of its pager.
 */
public abstract class BaseFihristFragment extends Fragment {
    private Unbinder unbinder;
    /**
     * Never reset in onDestroyView, so onFirstVisible runs once per fragment instance even if its
     * view is recreated.
     */
    private boolean shown;

    public abstract int getLayoutId();

    public void setupViews() {
    }

    public void setupListeners() {
    }

    public void onBecomeVisible() {
    }

    public void onFirstVisible() {
    }

    public void startLoadingIndicator() {
    }

    public void stopLoadingIndicator() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        setupViews();
        setupListeners();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The unbinder set in onCreateView is released here, so bound views are not used after the
        // view is gone.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        visibilityChanged();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        visibilityChanged();
    }

    private void visibilityChanged() {
        // The hint can arrive before the view exists or while the page is paused, and this guard
        // drops such calls.
        if (getView() == null || !getUserVisibleHint() || !isResumed()) {
            return;
        }
        if (!shown) {
            shown = true;
            // The loading indicator wraps onFirstVisible synchronously.
            startLoadingIndicator();
            onFirstVisible();
            stopLoadingIndicator();
        }
        onBecomeVisible();
    }
}
