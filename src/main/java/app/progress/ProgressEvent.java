/*
 * Event whose type string tells receivers what changed. Each constructor sets at most one payload:
 * a VerseGroup under type "aktifayetdegisti", a page list under "sayfalarsecildi", a
 * PositionIndex, or an int index that otherwise stays -1. ProgressManager posts the
 * "fragmentiyenile" and "tablariyenidenolustur" types.
 */
package app.progress;

import com.velroto.mobilapp.veritabani.jsonModel.EzberShJson;

import java.util.List;

public final class ProgressEvent {
    public VerseGroup verseGroup;
    public List<EzberShJson> shList;
    public PositionIndex positionIndex;
    public String type;
    public int index = -1;

    public ProgressEvent(String type) {
        this.type = type;
    }

    public ProgressEvent(String type, String flag) {
        this.type = type;
    }

    public ProgressEvent(String type, PositionIndex pozisyon) {
        this.type = type;
        this.positionIndex = pozisyon;
    }

    public ProgressEvent(VerseGroup selected) {
        this.type = "aktifayetdegisti";
        this.verseGroup = selected;
    }

    public ProgressEvent(List shlistesi) {
        this.type = "sayfalarsecildi";
        this.shList = shlistesi;
    }

    public ProgressEvent(String type, int sayfano) {
        this.type = type;
        this.index = sayfano;
    }
}
