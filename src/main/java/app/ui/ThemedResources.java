/*
 * Resources subclass that passes null to its superclass constructor, with a static enabled flag
 * that starts false.
 */
package app.ui;

import android.content.res.Resources;

public final class ThemedResources extends Resources {
    public static boolean enabled = false;

    protected ThemedResources() {
        super(null);
    }
}
