// Stand-in for the contrarywind WheelView library (not served here): a vertical list of texts with
// the current one in the middle between two dividers. Dragging turns it one row per row height;
// when the finger lifts it settles on a row and tells the listener. setCurrentItem tells nobody.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.contrarywind.listener.OnItemSelectedListener;

import wheel.WheelAdapter;

public class WheelView extends View {
    public enum DividerType { FILL, WRAP, CIRCLE }

    private static final int VISIBLE_ROWS = 5;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private WheelAdapter adapter;
    private OnItemSelectedListener listener;
    private int currentItem;
    private boolean cyclic;
    private float lineSpacing = 2f;
    private float dividerWidth = 2f;
    private float downY;
    private int downItem;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextSize(16);
    }

    public void setTextSize(float sp) {
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics()));
        invalidate();
    }

    public void setLineSpacingMultiplier(float multiplier) {
        lineSpacing = multiplier;
        requestLayout();
    }

    public void setDividerWidth(int width) {
        dividerWidth = width;
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    /**
     * In this stub the divider type is ignored, and the dividers are always two full-width lines;
     * in the library it picks how they are drawn: full width, wrapped round the text, or as a
     * circle.
     */
    public void setDividerType(DividerType type) {
        invalidate();
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        currentItem = 0;
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public void setCurrentItem(int index) {
        currentItem = index;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    private int count() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private float rowHeight() {
        return paint.getTextSize() * lineSpacing;
    }

    /** Keeps an index on the wheel: wrapped round when cyclic, else held at the ends. */
    private int onWheel(int index) {
        int count = count();
        if (count == 0) {
            return 0;
        }
        return cyclic ? ((index % count) + count) % count : Math.max(0, Math.min(count - 1, index));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (rowHeight() * VISIBLE_ROWS);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float row = rowHeight();
        float middle = getHeight() / 2f;
        paint.setTextAlign(Paint.Align.CENTER);
        for (int offset = -VISIBLE_ROWS / 2; offset <= VISIBLE_ROWS / 2; offset++) {
            int index = currentItem + offset;
            if (count() == 0 || (!cyclic && (index < 0 || index >= count()))) {
                continue;
            }
            paint.setColor(offset == 0 ? Color.BLACK : Color.GRAY);
            canvas.drawText(adapter.getItem(onWheel(index)), getWidth() / 2f,
                    middle + offset * row - (paint.ascent() + paint.descent()) / 2f, paint);
        }
        paint.setColor(Color.LTGRAY);
        paint.setStrokeWidth(dividerWidth / 3f);
        canvas.drawLine(0, middle - row / 2f, getWidth(), middle - row / 2f, paint);
        canvas.drawLine(0, middle + row / 2f, getWidth(), middle + row / 2f, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                downItem = currentItem;
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                setCurrentItem(onWheel(downItem + Math.round((downY - event.getY()) / rowHeight())));
                return true;
            // In this stub the wheel stops on the row under the lifted finger and tells the
            // listener at once. The library flings on with the finger's speed and animates onto a
            // row, and only then tells the listener.
            case MotionEvent.ACTION_UP:
                setCurrentItem(onWheel(downItem + Math.round((downY - event.getY()) / rowHeight())));
                if (listener != null && count() > 0) {
                    listener.onItemSelected(currentItem);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
