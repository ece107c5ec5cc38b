/*
 * Turns raw RecyclerView touches into item taps and long presses for a BaseItemAdapter, reported
 * through four abstract callbacks. onInterceptTouchEvent binds to whichever RecyclerView delivers
 * events, feeds each event to a GestureDetectorCompat whose inner GestureListener does the work,
 * and never intercepts. The outer class and the listener share touchDown, pressed and pressedView:
 * onDown records the child under the finger, and onSingleTapUp or onLongPress send the press
 * either to a registered child view of the ItemViewHolder or to the whole item. An ACTION_UP that
 * the detector does not consume clears the press.
 */
package touch.select;

import android.view.GestureDetector;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.core.view.GestureDetectorCompat;

import app.recycler.BaseItemAdapter;
import app.recycler.ItemViewHolder;

import java.util.HashSet;
import java.util.Set;


public abstract class RecyclerSelectionListener implements RecyclerView.OnItemTouchListener {
    /**
     * touchDown is set by onDown and pressed by onShowPress or a long press; the ACTION_UP branch
     * of onInterceptTouchEvent resets both.
     */
    public boolean touchDown = false;
    public boolean pressed = false;
    /**
     * Child of the RecyclerView under the finger at the last down event, or null when the touch
     * hit no child.
     */
    public View pressedView = null;
    public BaseItemAdapter adapter;

    public RecyclerView recyclerView;
    public GestureDetectorCompat selectionHelper;

    public abstract void onItemPressed(BaseItemAdapter adapter, View vclicked, int position);

    public abstract void onItemClicked(BaseItemAdapter adapter, int position);

    public abstract void onLongPressStart();

    public abstract void onNoItemLongPress();

    @Override
    public final boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        if (recyclerView == null) {
            recyclerView = rv;
            adapter = (BaseItemAdapter) rv.getAdapter();
            selectionHelper = new GestureDetectorCompat(recyclerView.getContext(), new GestureListener(recyclerView));
        } else if (recyclerView != rv) {
            recyclerView = rv;
            adapter = (BaseItemAdapter) rv.getAdapter();
            selectionHelper = new GestureDetectorCompat(recyclerView.getContext(), new GestureListener(recyclerView));
        }

        // The detector returns true for a completed tap, so this cleanup runs mainly after a long
        // press or a press without a tap, where pressed is still true.
        if (!selectionHelper.onTouchEvent(e)) {
            if (e.getActionMasked() == MotionEvent.ACTION_UP) {
                if (pressed) {
                    if (pressedView != null) {
                        boolean special = false;
                        ItemViewHolder vh = (ItemViewHolder) recyclerView.getChildViewHolder(pressedView);
                        if (vh != null) {
                            // Reserved view types are not treated as regular items.
                            int viewType = vh.getItemViewType();
                            if (viewType == BaseItemAdapter.EMPTY_VIEW || viewType == 273 || viewType == 819 || viewType == 546) {
                                special = true;
                            }
                        }
                        // Items of a reserved view type keep their pressed state; only the flags
                        // are reset for them.
                        if (!special) {
                            pressedView.setPressed(false);
                        }
                    }
                    pressed = false;
                    touchDown = false;
                }
            }
        }

        // Returning false lets RecyclerView keep scrolling and dispatching normally; this listener
        // only observes.
        return false;
    }

    /**
     * The hotspot x comes from the event's raw screen X, while y is the event's Y minus the view's
     * top offset within its parent.
     */
    public static void updateHotspot(RecyclerSelectionListener selectableListener, MotionEvent e, View view) {
        if (view != null) {
            if (view.getBackground() != null) {
                view.getBackground().setHotspot(e.getRawX(), e.getY() - view.getY());
            }
        }
    }

    /**
     * The adapter is fetched from the RecyclerView when it was not bound yet; with neither set,
     * every position counts as a regular item.
     */
    public static boolean isSpecialViewType(RecyclerSelectionListener selectableListener, int position) {
        if (selectableListener.adapter == null) {
            if (selectableListener.recyclerView != null) {
                selectableListener.adapter = (BaseItemAdapter) selectableListener.recyclerView.getAdapter();
            } else {
                return false;
            }
        }
        // position is the layout position passed by the gesture callbacks.
        int viewType = selectableListener.adapter.getItemViewType(position);
        // Reserved view types are not treated as regular items.
        return viewType == BaseItemAdapter.EMPTY_VIEW
                || viewType == 273
                || viewType == 819
                || viewType == 546;
    }

    @Override
    public final void onTouchEvent(RecyclerView rv, MotionEvent e) {
        selectionHelper.onTouchEvent(e);
    }

    @Override
    public final void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }

    /**
     * Checks the raw screen point against the view's on-screen bounds, edges included: a view at x
     * 100 with width 50 accepts rawX 150 but rejects 151. A null or hidden view never matches.
     */
    public final boolean isTouchInside(View selectedView, MotionEvent e) {
        int[] location = new int[2];
        if (selectedView == null || !selectedView.isShown()) return false;
        selectedView.getLocationOnScreen(location);
        int x = location[0];
        int y = location[1];
        if ((e.getRawX() < x) || (e.getRawX() > (x + selectedView.getWidth())) || e.getRawY() < y || e.getRawY() > (y + selectedView.getHeight())) {
            return false;
        }
        return true;
    }


    /**
     * Inner class, so its callbacks read and write the outer touchDown, pressed and pressedView
     * fields and call the abstract callbacks.
     */
    public final class GestureListener implements GestureDetector.OnGestureListener {
        public RecyclerView recyclerView;

        public GestureListener(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
        }

        /**
         * touchDown and pressedView are cleared at once, while the view stays pressed for another
         * 50 ms before it is released.
         */
        public final void resetPressState(View view) {
            if (view != null) {
                view.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (view != null) {
                            view.setPressed(false);
                        }
                    }
                }, 50);
            }
            touchDown = false;
            pressedView = null;
        }

        @Override
        public boolean onDown(MotionEvent e) {
            touchDown = true;
            pressedView = recyclerView.findChildViewUnder(e.getX(), e.getY());
            return false;
        }

        @Override
        public void onShowPress(MotionEvent e) {
            // Only a press on an actual child counts, so a touch on empty space never sets
            // pressed.
            if (touchDown && pressedView != null) {
                pressed = true;
            }
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            if (touchDown && pressedView != null) {
                if (recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                    return false;
                }
                View v = pressedView;
                ItemViewHolder vh = (ItemViewHolder) recyclerView.getChildViewHolder(v);
                if (isSpecialViewType(RecyclerSelectionListener.this, vh.getLayoutPosition())) {
                    return false;
                }

                Set<Integer> pressableTargetPresses = vh.clickViewIds;
                HashSet<Integer> pressableTargetExclusions = vh.nestViewIds;
                // The registered child views are tried in set order. The first enabled one under
                // the finger gets the press and onItemPressed, unless its id is also in
                // nestViewIds, which swallows the tap with no callback. Children not under the
                // finger are unpressed.
                if (pressableTargetPresses != null && pressableTargetPresses.size() > 0) {
                    for (int ipressable : pressableTargetPresses) {
                        View widget = v.findViewById(ipressable);
                        if (widget != null) {
                            if (isTouchInside(widget, e) && widget.isEnabled()) {
                                if (pressableTargetExclusions != null && pressableTargetExclusions.contains(ipressable)) {
                                    return false;
                                }
                                updateHotspot(RecyclerSelectionListener.this, e, widget);
                                widget.setPressed(true);
                                onItemPressed(RecyclerSelectionListener.this.adapter, widget, vh.getLayoutPosition());
                                resetPressState(widget);
                                return true;
                            } else {
                                widget.setPressed(false);
                            }
                        }
                    }

                    // No registered child matched, so the whole item takes the press and its
                    // children are unpressed, keeping the ripple on the item view only.
                    updateHotspot(RecyclerSelectionListener.this, e, v);
                    pressedView.setPressed(true);

                    //ripple just parent item view event.
                    for (int ipressable : pressableTargetPresses) {
                        View widget = v.findViewById(ipressable);
                        if (widget != null) {
                            widget.setPressed(false);
                        }
                    }
                    onItemClicked(RecyclerSelectionListener.this.adapter, vh.getLayoutPosition());
                } else {
                    updateHotspot(RecyclerSelectionListener.this, e, v);
                    pressedView.setPressed(true);

                    if (pressableTargetPresses != null && pressableTargetPresses.size() > 0) {
                        for (int ipressable : pressableTargetPresses) {
                            View widget = v.findViewById(ipressable);
                            if (widget != null) {
                                widget.setPressed(false);
                            }
                        }
                    }

                    onItemClicked(RecyclerSelectionListener.this.adapter, vh.getLayoutPosition());
                }

                resetPressState(v);
            }
            // true is returned even when no child was recorded at down, so the detector reports
            // the tap as handled and the ACTION_UP cleanup in onInterceptTouchEvent is skipped.
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return false;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            // Long presses that fire while the list scrolls are dropped.
            if (recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                return;
            }
            if (touchDown && pressedView != null) {
                // The vibration happens before the reserved-type check, so reserved items still
                // vibrate on a long press.
                pressedView.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
                ItemViewHolder h = (ItemViewHolder) recyclerView.getChildViewHolder(pressedView);
                if (isSpecialViewType(RecyclerSelectionListener.this, h.getLayoutPosition())) {
                    return;
                }

                Set<Integer> pressableTargetLongPresses = h.longClickViewIds;
                HashSet<Integer> pressableTargetExclusions = h.nestViewIds;
                boolean touchDownLongPress = false;
                // Same search as for taps but over longClickViewIds, and only the first matching
                // child is considered because of the break.
                if (pressableTargetLongPresses != null && pressableTargetLongPresses.size() > 0) {
                    for (int ipressable : pressableTargetLongPresses) {
                        View v = pressedView.findViewById(ipressable);

                        if (v != null) {

                            if (isTouchInside(v, e) && v.isEnabled()) {
                                // An excluded child still consumes the long press without reacting to it.
                                if (pressableTargetExclusions == null || !pressableTargetExclusions.contains(ipressable)) {
                                    updateHotspot(RecyclerSelectionListener.this, e, v);
                                    onLongPressStart();
                                    v.setPressed(true);
                                    pressed = true;
                                }
                                touchDownLongPress = true;
                                break;
                            }
                        }
                    }
                    // No registered child was under the finger, so the long press goes to the
                    // whole item through onNoItemLongPress. pressed is set so the coming ACTION_UP
                    // unpresses it.
                    if (touchDownLongPress == false) {
                        onNoItemLongPress();
                        updateHotspot(RecyclerSelectionListener.this, e, pressedView);
                        pressedView.setPressed(true);
                        if (pressableTargetLongPresses != null) {
                            for (int ipressable : pressableTargetLongPresses) {
                                View v = pressedView.findViewById(ipressable);
                                if (v != null) {
                                    v.setPressed(false);
                                }
                            }
                        }
                        pressed = true;
                    }
                } else {
                    // The item registers no long-press children, so the whole item is long-pressed
                    // the same way; the loop below only runs for a non-null empty set.
                    onNoItemLongPress();
                    updateHotspot(RecyclerSelectionListener.this, e, pressedView);
                    pressedView.setPressed(true);
                    if (pressableTargetLongPresses != null) {
                        for (int ipressable : pressableTargetLongPresses) {
                            View v = pressedView.findViewById(ipressable);
                            if (v != null) {
                                v.setPressed(false);
                            }
                        }
                    }
                    pressed = true;
                }
            }
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return false;
        }

    }
}
