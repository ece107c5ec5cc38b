package app.progress;

/**
 * A value of -1 in any field means no position has been set for that level.
 */
public final class PositionIndex {
    public int hatimIndex = -1;
    public int cuzIndex = -1;
    public int shIndex = -1;

    public PositionIndex() {
    }
}
