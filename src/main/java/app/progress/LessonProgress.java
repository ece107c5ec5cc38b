package app.progress;

import java.util.ArrayList;

public final class LessonProgress {
    public int shNo;
    public int cuzNo;
    public int hatimNo;
    public String sahis;
    /**
     * Raw ArrayList, so the element type is not checked.
     */
    public ArrayList ezberler = new ArrayList();
}
