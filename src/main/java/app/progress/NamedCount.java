/*
 * Mutable label paired with an int count, both set at construction.
 */
package app.progress;

public final class NamedCount {
    public String label;
    public int count;

    public NamedCount(String name, int value) {
        this.label = name;
        this.count = value;
    }
}
