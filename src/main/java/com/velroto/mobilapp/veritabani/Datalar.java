package com.velroto.mobilapp.veritabani;

import com.velroto.mobilapp.MyApplication;
import com.velroto.mobilapp.R;

import app.helpers.PrefsManager;
import app.progress.ProgressManager;
import app.progress.TitledText;
import app.progress.VideoCategory;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's fixed content: lesson videos per teacher, useful videos, reciters, the memorisation
 * plan and the sura tables of the Quran data. The lists hold plain placeholder entries.
 */
public final class Datalar {

    /** Book pages (1-based) to memorise, one per step: each cüz from its last page back to its first. */
    public static int[] EZBER_SISTEM_NORMAL = new int[603];

    static {
        int step = 0;
        for (int cuz = 1; cuz <= 30; cuz++) {
            for (int page = cuz == 30 ? 604 : cuz * 20; page > (cuz - 1) * 20; page--) {
                if (page != 20) {
                    EZBER_SISTEM_NORMAL[step++] = page;
                }
            }
        }
    }

    private static volatile Datalar shared;

    public static Datalar getShared() {
        if (shared == null) {
            shared = new Datalar();
        }
        return shared;
    }

    /** Ayah count of each sura, sura 1 at index 0. */
    public int[] SURE_AYET_SAYILARI = new int[114];
    /** 1-based first page of each sura, sura 1 at index 0; index 114 holds the last page. */
    public int[] SURA_SAYFA_BASLAMA = new int[115];

    private Datalar() {
        for (AyetBilgi ayet : DatalarAyet.getShared().getAyetBilgileriniYukle()) {
            if (SURE_AYET_SAYILARI[ayet.sure - 1]++ == 0) {
                SURA_SAYFA_BASLAMA[ayet.sure - 1] = ayet.sh;
            }
            SURA_SAYFA_BASLAMA[114] = Math.max(SURA_SAYFA_BASLAMA[114], ayet.sh);
        }
    }

    private static int teacherNumber(String sahis) {
        switch (sahis) {
            case "egitmena":
            case "ornekhoca1":
                return 1;
            case "egitmenb":
            case "ornekhoca2":
                return 2;
            case "egitmenc":
            case "ornekhoca3":
                return 3;
            case "egitmend":
            case "ornekhoca4":
                return 4;
            default:
                return 0;
        }
    }

    private static List<TitledText> videos(String title, String id, int count) {
        List<TitledText> list = new ArrayList<>();
        for (int i = 1; i <= count; i++) {
            list.add(new TitledText(title + " " + i, "https://www.youtube.com/watch?v=" + id + i));
        }
        return list;
    }

    public List<TitledText> temelEgitimDatalariniVer(String sahis) {
        int teacher = teacherNumber(sahis);
        return videos(MyApplication.instance.getString(R.string.temelegitim), "temel" + teacher + "d", 3 + teacher % 2);
    }

    public List<TitledText> hazirlikEgitimiDatalariniVer(String sahis) {
        int teacher = teacherNumber(sahis);
        return videos(MyApplication.instance.getString(R.string.hazirlikegitimi), "hazirlik" + teacher + "d", 3 + teacher % 2);
    }

    public List<TitledText> faydaliVideolariVer(VideoCategory category) {
        return videos(category.name(), category.name(), 3);
    }

    public String egitimciAdiniMakineadiylaVer(String sahis) {
        int[] names = {R.string.ornekhoca, R.string.fatihcollak, R.string.osmanenin, R.string.davutkaya, R.string.ahmetaltug};
        return MyApplication.instance.getString(names[teacherNumber(sahis)]);
    }

    /** Reciters of a reader mode (ezber, mukabele, hazirlik, talim); their audio lies in folder klasoradi. */
    public List<SeslendiriciModel> getSeslendiriciler(String mod) {
        List<SeslendiriciModel> list = new ArrayList<>();
        for (int i = 1; i <= 2; i++) {
            list.add(new SeslendiriciModel(MyApplication.instance.getString(R.string.okuyan) + " " + i,
                    ("ezber".equals(mod) ? "ezber" : "") + "okuyucu" + i));
        }
        return list;
    }

    public SeslendiriciModel getAktifSeslendirici(String mod) {
        String key = "ezber".equals(mod) ? "aktifseslendiriciezber42" : "aktifseslendirici42";
        return getSeslendiriciler(mod).get(PrefsManager.getInstance().preferences.getInt(key, 0));
    }

    /** Whether today's cüz reading of the current hatim step is done. */
    public void cuzOkumasiYapildi(boolean yapildi) {
        PrefsManager.getInstance().editor.putBoolean("cuzokundu" + ProgressManager.shared.getProgressKey(), yapildi).commit();
    }

    public boolean cuzOkumasiYapildiMi() {
        return PrefsManager.getInstance().preferences.getBoolean("cuzokundu" + ProgressManager.shared.getProgressKey(), false);
    }
}
