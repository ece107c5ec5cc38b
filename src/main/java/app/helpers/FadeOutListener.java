/*
 * When a fade-out ends, sets its view to GONE so it no longer takes layout space, then clears the
 * animation; FadeHelper skips views that are already GONE.
 */
package app.helpers;

import android.view.View;
import android.view.animation.Animation;

public final class FadeOutListener implements Animation.AnimationListener {
    public final View view;

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        this.view.setVisibility(View.GONE);
        this.view.clearAnimation();
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    public FadeOutListener(View view) {
        this.view = view;
    }
}
