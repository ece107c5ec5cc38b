/*
 * Clears the finished animation from its view and makes the view VISIBLE, which completes a
 * fade-in that FadeHelper started while the view was INVISIBLE.
 */
package app.helpers;

import android.view.View;
import android.view.animation.Animation;

public final class FadeInListener implements Animation.AnimationListener {
    public final View view;

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        this.view.clearAnimation();
        this.view.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    public FadeInListener(View view) {
        this.view = view;
    }
}
