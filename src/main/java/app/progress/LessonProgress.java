package app.progress;

import java.util.ArrayList;

public final class LessonProgress {
    public int shNo;
    public int cuzNo;
    public int hatimNo;
    public String sahis;
    /**
     * The ayah's rectangles on the page.
     */
    public ArrayList<LessonLayout> ezberler = new ArrayList<>();
}
