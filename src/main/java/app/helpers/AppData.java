/*
 * Holds the server addresses and preference keys, one shared instance, and helpers for reading an
 * asset as text, testing whether a file exists, and splitting a Quran page into ayah regions.
 * getAyetler filters the ayah records from DatalarAyet down to one page. It turns each ayah into a
 * colon-separated slot line in the 600x900 reference area and lets VerseSlot scale it. It then
 * copies the slot into a VerseGroup that holds a single VerseBox.
 */
package app.helpers;

import com.contrarywind.listener.OnItemSelectedListener;
import com.velroto.mobilapp.MyApplication;
import com.velroto.mobilapp.veritabani.AyetBilgi;
import com.velroto.mobilapp.veritabani.DatalarAyet;

import app.progress.VerseBox;
import app.progress.VerseGroup;
import app.progress.VerseSlot;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The server's addresses and the preference keys, the ayahs of a Quran page, and a wheel listener
 * that ignores the selection. Every address is built from one setting, the system property
 * "mobilapp.sunucu", whose default is this machine.
 */
public class AppData implements OnItemSelectedListener {
    public static final String SUNUCU = System.getProperty("mobilapp.sunucu", "http://localhost:8080/");

    public static final String API_URL = SUNUCU + "api";
    public static final String LOGIN_URL = SUNUCU + "giris";
    public static final String REGISTER_URL = SUNUCU + "kayit";
    public static final String PASSWORD_RESET_URL = SUNUCU + "sifremiunuttum";
    public static final String PROFILE_UPDATE_URL = SUNUCU + "profilguncelle";
    public static final String STUDENTS_URL = SUNUCU + "ogrenciler";
    public static final String HISTORY_URL = SUNUCU + "gecmis";
    public static final String INCOMING_MESSAGES_URL = SUNUCU + "mesajlar";
    public static final String AVATAR_BASE = SUNUCU + "resimler/";
    public static final String BACKGROUND_URL = SUNUCU + "arkaplan.png";
    public static final String SOUND_URL_PREFIX = SUNUCU + "kayitlar/";
    /** A student's lesson or review recording goes here; it is then served from SOUND_URL_PREFIX. */
    public static final String RECORDING_UPLOAD_URL = SUNUCU + "kayityukle";
    /** Reciter audio and documents: BASE_URL + folder + "/" + file. */
    public static final String BASE_URL = SUNUCU + "dosyalar/";

    public static final String PUSH_TOKEN_KEY = "fbtoken";
    public static final String MEMBER_NAME_KEY = "uyeadsoyad";
    public static final String MEMBER_PASSWORD_KEY = "uyesifre";
    public static final String SETTING_PREFIX = "ayar";
    public static final String DATABASE_PATH = "/data/data/com.velroto.mobilapp/databases/";

    /**
     * Created eagerly when the class loads, so getInstance returns this same object on every call.
     */
    private static final AppData shared = new AppData();

    public static AppData getInstance() {
        return shared;
    }

    @Override
    public void onItemSelected(int index) {
    }

    public String readAsset(String name) {
        // The asset stream is closed by try-with-resources, and MyApplication.instance must
        // already be set.
        try (InputStream in = MyApplication.instance.getAssets().open(name)) {
            ByteArrayOutputStream text = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // Bytes are collected whole and decoded as UTF-8 only once at the end, so a multi-byte
            // character split across two 8 KB reads still decodes correctly.
            for (int read; (read = in.read(buffer)) > 0; ) {
                text.write(buffer, 0, read);
            }
            return new String(text.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            // The checked IOException becomes an unchecked one whose message is the asset name.
            throw new IllegalStateException(name, e);
        }
    }

    public boolean fileExists(String path) {
        return new File(path).exists();
    }

    /**
     * The ayahs of page 0..604 in reading order, each a full-width band of the page scaled to
     * width x height.
     */
    public ArrayList<VerseGroup> getAyetler(int page, int width, int height) {
        List<AyetBilgi> onPage = new ArrayList<>();
        // Every call scans the full ayah list. The page field is compared 1-based, so page 0
        // matches ayahs whose sh is 1, and a page with no ayahs returns an empty list.
        for (AyetBilgi ayet : DatalarAyet.getShared().getAyetBilgileriniYukle()) {
            if (ayet.sh - 1 == page) {
                onPage.add(ayet);
            }
        }
        ArrayList<VerseGroup> groups = new ArrayList<>();
        for (int i = 0; i < onPage.size(); i++) {
            AyetBilgi ayet = onPage.get(i);
            // Bands share edges because the bottom of band i is the same expression as the top of
            // band i+1, so they never gap or overlap. With 3 ayahs the bands are 0-300, 300-600
            // and 600-900, and the slot line for 2:5 reads "2:5:0:0:0:600:300".
            VerseSlot slot = new VerseSlot(ayet.sure + ":" + ayet.ayet + ":0:0:" + 900 * i / onPage.size() + ":600:"
                    + 900 * (i + 1) / onPage.size(), width, height, 0, 0);
            VerseGroup group = new VerseGroup();
            group.sura = slot.sura;
            group.ayah = slot.ayah;
            group.part = slot.part;
            group.audioFile = slot.audioFile;
            // Each group gets exactly one box, the full-width band, and part is always 0 here.
            group.boxes.add(new VerseBox(slot));
            groups.add(group);
        }
        return groups;
    }
}
