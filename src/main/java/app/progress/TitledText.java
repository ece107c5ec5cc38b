/*
 * Mutable key and value strings, set together by the constructor.
 */
package app.progress;

public final class TitledText {
    public String key;
    public String value;

    public TitledText(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
