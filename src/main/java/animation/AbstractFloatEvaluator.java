/*
 * Adapts TypeEvaluator to a float easing form: evaluate unboxes both ends and passes the fraction,
 * the start and the change.
 */
package animation;

import android.animation.TypeEvaluator;

public abstract class AbstractFloatEvaluator implements TypeEvaluator {
    @Override
    public final Object evaluate(float t, Object startValue, Object endValue) {
        float v0 = ((Number) startValue).floatValue();
        return compute(
                t,
                v0,
                ((Number) endValue).floatValue() - v0
        ).floatValue();
    }

    /**
     * Returns the value at fraction t; for example start 2 and end 10 arrive as b 2 and c 8.
     */
    public abstract Float compute(float t, float b, float c);
}
