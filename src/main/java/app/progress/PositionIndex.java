/*
 * Page, sura and ayah indices, each -1 until set.
 */
package app.progress;

public final class PositionIndex {
    public int page = -1;
    public int sura = -1;
    public int ayah = -1;

    public PositionIndex() {
    }
}
