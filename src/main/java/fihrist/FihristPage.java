package fihrist;

/**
 * A tab of the reader's index: takes the place chosen on its wheels.
 */
public interface FihristPage {
    void confirmSelection();
}
