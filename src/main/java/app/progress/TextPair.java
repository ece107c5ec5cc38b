/*
 * Mutable pair of two strings, stored as key and value fields.
 */
package app.progress;

public final class TextPair {
    public String key;
    public String value;

    public TextPair(String hatimCuz, String shCount) {
        this.key = hatimCuz;
        this.value = shCount;
    }
}
