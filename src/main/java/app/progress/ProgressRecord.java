/*
 * Mutable row of a title, a rank and four nullable Boolean flags.
 */
package app.progress;

public final class ProgressRecord {
    public String title;
    public Boolean done;
    public Boolean active;
    public int rank;
    public Boolean locked;
    public Boolean visible;
}
