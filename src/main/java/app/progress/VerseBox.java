/*
 * Copies a VerseSlot's position and size into ints at construction; the view is the same object,
 * not a copy.
 */
package app.progress;

import android.view.View;

public final class VerseBox {
    public int x;
    public int y;
    public int width;
    public int height;
    public View view;

    public VerseBox(VerseSlot slot) {
        this.x = slot.left;
        this.y = slot.top;
        this.width = slot.width;
        this.height = slot.height;
        this.view = slot.view;
    }
}
