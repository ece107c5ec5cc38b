/*
 * Runs a 500 ms view animation loaded from a resource, and FadeInListener or FadeOutListener
 * leaves the view VISIBLE or GONE when it ends. fadeIn first sets the view INVISIBLE so it keeps
 * its space while it animates, and fadeOut does nothing when the view is already GONE.
 */
package app.helpers;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.velroto.mobilapp.MyApplication;
import com.velroto.mobilapp.R;

public final class FadeHelper {
    public static volatile FadeHelper instance = new FadeHelper();
    public Context context = MyApplication.instance;

    public final void animate(boolean fadeIn, View view, int resId) {
        if (fadeIn) {
            view.setVisibility(View.INVISIBLE);
            Animation animation = AnimationUtils.loadAnimation(this.context, resId);
            // The fixed duration overrides whatever duration the anim resource sets.
            animation.setDuration(500L);
            animation.setAnimationListener(new FadeInListener(view));
            view.startAnimation(animation);
        } else if (view.getVisibility() != View.GONE) {
            Animation animation = AnimationUtils.loadAnimation(this.context, resId);
            animation.setDuration(500L);
            animation.setAnimationListener(new FadeOutListener(view));
            view.startAnimation(animation);
        }
    }

    public final void fadeIn(View view) {
        this.animate(true, view, R.anim.anim_fade_in);
    }

    public final void fadeOut(View view) {
        this.animate(false, view, R.anim.anim_fade_out);
    }
}
