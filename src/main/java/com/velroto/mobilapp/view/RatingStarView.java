/*
 * Draws starNum five-pointed stars in a row, filling those covered by the rating, with layout
 * attributes read once in the constructor. starSize is worked out afresh on every draw and every
 * tap, so drawing and touch hit-testing use the same size. setRating stores the value and asks for
 * a redraw.
 */
package com.velroto.mobilapp.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.velroto.mobilapp.R;

/**
 * A row of stars; with rsv_enableSelectRating a tap on star k sets the rating to k (0 = not rated).
 */
public class RatingStarView extends View {
    /** The screen the rating is given on. */
    public Object listener;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int starNum;
    private final boolean selectable;
    private final int foreground;
    private final int background;
    private final float margin;
    private float rating;

    public RatingStarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RatingStarView);
        starNum = a.getInt(R.styleable.RatingStarView_rsv_starNum, 5);
        rating = a.getFloat(R.styleable.RatingStarView_rsv_rating, 0);
        selectable = a.getBoolean(R.styleable.RatingStarView_rsv_enableSelectRating, true);
        foreground = a.getColor(R.styleable.RatingStarView_rsv_starForegroundColor, Color.rgb(255, 179, 0));
        background = a.getColor(R.styleable.RatingStarView_rsv_starBackgroundColor, Color.LTGRAY);
        margin = a.getDimension(R.styleable.RatingStarView_rsv_starMargin, 4);
        a.recycle();
    }

    public float getRating() {
        return rating;
    }

    public void setRating(float rating) {
        this.rating = rating;
        invalidate();
    }

    private float starSize() {
        // Example: width 300, margin 4 and 5 stars give (300 − 16) / 5 = 56.8, capped by the
        // height.
        return Math.min(getHeight(), (getWidth() - margin * (starNum - 1)) / starNum);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = starSize();
        for (int i = 0; i < starNum; i++) {
            // Example: with size 56.8 and margin 4, the second star (i = 1) is centred at 60.8 +
            // 28.4 = 89.2.
            float cx = i * (size + margin) + size / 2;
            float cy = getHeight() / 2f;
            Path star = new Path();
            for (int p = 0; p < 10; p++) {
                // Ten points at 36° steps, starting straight up at −90°. Even points sit at radius
                // size/2 (the tips) and odd points at size/5 (the inner corners).
                double angle = Math.PI / 5 * p - Math.PI / 2;
                float radius = p % 2 == 0 ? size / 2 : size / 5;
                float x = cx + (float) (radius * Math.cos(angle));
                float y = cy + (float) (radius * Math.sin(angle));
                if (p == 0) {
                    star.moveTo(x, y);
                } else {
                    star.lineTo(x, y);
                }
            }
            star.close();
            // A star is filled while its index is below the rating, so 2.5 fills indices 0, 1 and
            // 2; a fractional rating shows rounded up.
            paint.setColor(i < rating ? foreground : background);
            canvas.drawPath(star, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!selectable) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Example: size 56.8, margin 4, tap at x = 130: 130 / 60.8 = 2.13, giving star 3. A
            // tap in a margin counts for the star on its left, and the clamp keeps the result
            // between 1 and starNum, so a tap never sets 0.
            int star = (int) (event.getX() / (starSize() + margin)) + 1;
            setRating(Math.max(1, Math.min(starNum, star)));
        }
        // Returning true for every action takes ACTION_DOWN; without it, ACTION_UP would not reach
        // this view.
        return true;
    }
}
