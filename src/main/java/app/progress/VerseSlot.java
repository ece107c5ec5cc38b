package app.progress;

import android.view.View;

import com.velroto.mobilapp.MyApplication;
import com.velroto.mobilapp.R;

/**
 * Parses one colon-separated line, "sura:ayah:part:left:top:right:bottom". Fewer than seven
 * fields throws an index error, and non-numeric fields throw NumberFormatException.
 */
public final class VerseSlot {
    public int sura;
    public int ayah;
    public int part;
    public int left;
    public int top;
    public int right;
    public int height;
    public int width;
    public View view;
    public String audioFile;

    public VerseSlot(String uniteSatiri, int alan_genislik, int alan_yukseklik, int sagaSola, int yukariAsagi) {
        String[] duzenStr = uniteSatiri.split(("\\:"));

        this.sura = Integer.parseInt(duzenStr[0].trim());
        this.ayah = Integer.parseInt(duzenStr[1].trim());
        this.part = Integer.parseInt(duzenStr[2].trim());

        this.left = Integer.parseInt(duzenStr[3].trim());
        this.top = Integer.parseInt(duzenStr[4].trim());
        this.right = Integer.parseInt(duzenStr[5].trim());
        int bottom = Integer.parseInt(duzenStr[6].trim());

        // Coordinates are given for a 600x900 reference area and scaled to the actual one
        this.left = this.left * alan_genislik / 600;
        // Multiplying before dividing keeps precision. For example, left 300 in a 1200-wide area
        // gives 300 * 1200 / 600 = 600, and any remainder is truncated.
        this.top = this.top * alan_yukseklik / 900;
        this.right = this.right * alan_genislik / 600;
        bottom = bottom * alan_yukseklik / 900;

        this.width = this.right - this.left;
        this.height = bottom - this.top;

        // part 0 means the whole ayah. Sura 2, ayah 5 gives "2_5.mp3"; with part 7 it gives
        // "2_5-7.mp3".
        if (this.part == 0) {
            audioFile = this.sura + "_" + this.ayah + ".mp3";
        } else {
            audioFile = this.sura + "_" + this.ayah + "-" + this.part + ".mp3";
        }

        // Each slot gets its own transparent view with a freshly generated id, created on the
        // application context.
        view = new View(MyApplication.instance);
        view.setBackgroundResource(R.color.transparan);
        view.setId(View.generateViewId());
    }
}
