package app.progress;

import java.util.ArrayList;

public final class VerseGroup {
    public int part;
    public int ayah;
    public int sura;
    public String audioFile;
    /**
     * The ayah's rectangles on the page.
     */
    public ArrayList<VerseBox> boxes = new ArrayList<>();
}
