/*
 * Four video categories whose labels equal their constant names; toString returns the label, so
 * string concatenation gives that name.
 */
package app.progress;

public enum VideoCategory {
    hafizlikilahileri("hafizlikilahileri"),
    motivasyonvideolari("motivasyonvideolari"),
    rehberlikvideolari("rehberlikvideolari"),
    sadieren("sadieren");

    public final String label;

    VideoCategory(String label) {
        this.label = label;
    }

    @Override
    public String toString() {
        return label;
    }
}
