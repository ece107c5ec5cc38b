package fihrist;

import app.progress.PositionIndex;

/**
 * The reader that hosts the index: goes to the chosen place.
 */
public interface FihristCallback {
    void onPositionSelected(PositionIndex position);
}
