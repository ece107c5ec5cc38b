/*
 * Tracks a learner's place in a four-phase course kept in shared preferences. The current phase
 * name is stored under "bulunite", and that phase's position is stored as JSON under "dersknmstr"
 * plus the phase name. getProgressJson returns the stored JSON for the current phase or a default,
 * and the get...Progress methods parse it with Gson into that phase's position type.
 * advanceToNextTask steps the position forward or moves on in the order temel, hazirlik, hatim,
 * ezber. It then stores phase and JSON and posts a sticky refresh event.
 */
package app.progress;

import android.widget.Toast;

import com.velroto.mobilapp.MyApplication;
import com.velroto.mobilapp.R;
import com.velroto.mobilapp.uyelik.MembershipManager;
import com.velroto.mobilapp.veritabani.Datalar;
import com.velroto.mobilapp.veritabani.activeandroid.DateUtils;
import com.velroto.mobilapp.veritabani.jsonModel.EzberShJson;
import com.velroto.mobilapp.veritabani.jsonModel.KonumEzberJson;
import com.velroto.mobilapp.veritabani.jsonModel.KonumHatimJson;
import com.velroto.mobilapp.veritabani.jsonModel.KonumVideoJson;
import com.velroto.mobilapp.veritabani.modeller.EzberRecord;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

import app.util.Utils;
import app.helpers.AppUtils;
import app.helpers.PrefsManager;

public final class ProgressManager {
    /**
     * Built when the class initializes, so the constructor's singleton lookups run at that moment.
     */
    public static volatile ProgressManager shared = new ProgressManager();
    /**
     * Only hasClasses is used here, to decide whether a phase change also updates the selected
     * tab.
     */
    public MembershipManager currentUser;
    public PrefsManager prefs;

    public ProgressManager() {
        currentUser = MembershipManager.getInstance();
        prefs = PrefsManager.getInstance();
    }

    /**
     * Teacher for the hazirlik phase, read again on each call; "ornekhoca" when nothing is stored.
     */
    public String getHazirlikTeacher() {
        PrefsManager prefs = PrefsManager.getInstance();
        return prefs.preferences.getString("hazirlikcihoca", "ornekhoca");
    }

    /**
     * The key follows the phase stored at call time, e.g. "dersknmstrhatim", so the phase must be
     * set first. apply() writes to disk in the background.
     */
    public void saveProgressJson(String uniteString2) {
        prefs.editor.putString("dersknmstr" + getCurrentPhase().name(), uniteString2).apply();
    }

    public String getTemelTeacher() {
        PrefsManager prefs = PrefsManager.getInstance();
        return prefs.preferences.getString("temelcihoca", "ornekhoca");
    }

    public void setCurrentUnit(String bulunite) {
        prefs.editor.putString("bulunite", bulunite).commit();
    }

    /**
     * Planned number of hatim readings, 3 when unset; also seeds a new hatim position.
     */
    public int getTophatim() {
        return prefs.preferences.getInt("tophatim", 3);
    }

    /**
     * With nothing stored, builds a default JSON string for the phase. The temel and hazirlik
     * defaults embed the current teacher, and the hatim default embeds the planned reading count.
     */
    public String getProgressJson() {
        switch (getCurrentPhase()) {
            case temel:
                return prefs.preferences.getString("dersknmstrtemel", "{\"sahis\":\"" + getTemelTeacher() + "\",\"konum\":" + "0}");
            case hazirlik:
                return prefs.preferences.getString("dersknmstrhazirlik", "{\"sahis\":\"" + getHazirlikTeacher() + "\",\"konum\":" + "0}");
            case ezber:
                return prefs.preferences.getString("dersknmstrezber", "{\"ezberler\":[{\"cuz\":1,\"shno\":20}]}");
            case hatim:
                return prefs.preferences.getString("dersknmstrhatim", "{\"kachatim\":" + getTophatim() + ",\"cuz\":" + 1 + ",\"dongu\":" + 1 + "}");
        }

        return "";
    }

    /**
     * Moves the course one step. temel and hazirlik advance the video index while the teacher has
     * another video, and otherwise start the next phase from its beginning. hatim advances the cuz
     * up to 30, then the reading. ezber records the current pages and loads the next plan.
     */
    public void advanceToNextTask() {
        Phase yeniUnite = Phase.temel;
        String yeniUniteString2 = "";

        switch (getCurrentPhase()) {
            case temel:
                KonumVideoJson konum = getVideoProgress();

                yeniUnite = Phase.temel;
                Datalar datalar = Datalar.getShared();
                int size = datalar.temelEgitimDatalariniVer(konum.sahis).size();

                // Example: with 5 videos, position 3 becomes 4, but at position 4 the test 5 > 5
                // fails and the course moves on.
                if (size > konum.videoPozisyon + 1) {
                    konum.videoPozisyon = konum.videoPozisyon + 1;
                    yeniUniteString2 = new Gson().toJson(konum);
                } else {
                    konum = new KonumVideoJson();
                    konum.unite = "hazirlik";
                    konum.videoPozisyon = 0;
                    konum.sahis = getHazirlikTeacher();

                    datalar = Datalar.getShared();
                    datalar.hazirlikEgitimiDatalariniVer(konum.sahis);

                    yeniUnite = Phase.hazirlik;
                    yeniUniteString2 = new Gson().toJson(konum);
                }

                break;

            case hazirlik:
                konum = getVideoProgress();

                yeniUnite = Phase.hazirlik;
                datalar = Datalar.getShared();
                size = datalar.hazirlikEgitimiDatalariniVer(konum.sahis).size();

                if (size > konum.videoPozisyon + 1) {
                    konum.videoPozisyon = konum.videoPozisyon + 1;
                    yeniUniteString2 = new Gson().toJson(konum);
                } else {
                    // hatim begins at reading 1, cuz 1, planning as many readings as getTophatim
                    // reports.
                    KonumHatimJson hatimJson = new KonumHatimJson();
                    hatimJson.kacHatim = getTophatim();
                    hatimJson.kacinciCuz = 1;
                    hatimJson.kacinciHatim = 1;

                    yeniUnite = Phase.hatim;
                    yeniUniteString2 = new Gson().toJson(hatimJson);
                }

                break;

            case hatim:
                KonumHatimJson konumHatim = getHatimProgress();
                // Leaves hatim only after cuz 30 of the last reading. With kacHatim 2, reading 1
                // cuz 30 becomes reading 2 cuz 1, and reading 2 cuz 30 moves to ezber.
                if (konumHatim.kacHatim <= konumHatim.kacinciHatim && konumHatim.kacinciCuz >= 30) {
                    KonumEzberJson ezberJson = nextEzberPlan();

                    yeniUnite = Phase.ezber;
                    yeniUniteString2 = new Gson().toJson(ezberJson);
                } else {
                    if (konumHatim.kacinciCuz < 30) {
                        konumHatim.kacinciCuz = konumHatim.kacinciCuz + 1;
                    } else {
                        konumHatim.kacinciHatim = konumHatim.kacinciHatim + 1;
                        konumHatim.kacinciCuz = 1;
                    }

                    yeniUnite = Phase.hatim;
                    yeniUniteString2 = new Gson().toJson(konumHatim);
                }
                break;

            case ezber:
                KonumEzberJson ezberJson = shared.getEzberProgress();
                // Each page of the finished plan is saved as an EzberRecord stamped with the start
                // of today, before the next plan replaces it.
                for (EzberShJson ezberler : ezberJson.ezberler) {
                    EzberRecord record = new EzberRecord();

                    record.shno = ezberler.getKitaptakiShNo();
                    record.cuzno = ezberler.cuz;
                    record.cuzsh = ezberler.shno;
                    record.timestamp = DateUtils.getStartOfToday();

                    record.save();
                }

                ezberJson = nextEzberPlan();

                yeniUnite = Phase.ezber;
                yeniUniteString2 = new Gson().toJson(ezberJson);
                break;
        }

        Utils.logDebug("sonrakiGorevUniteString1", yeniUnite.name());
        Utils.logDebug("sonrakiGorevUniteString2", yeniUniteString2);

        // The phase is committed before the JSON because saveProgressJson builds its key from the
        // stored phase. Studying alone, a new phase also gets its own tab.
        boolean uniteDegisti = yeniUnite != getCurrentPhase();
        setCurrentUnit(yeniUnite.name());
        saveProgressJson(yeniUniteString2);
        if (uniteDegisti && !currentUser.hasClasses()) {
            saveSelectedUnit(yeniUnite.name());
        }

        // Sticky, so a subscriber that registers after this post still receives the refresh; it is
        // posted even when the phase is unchanged.
        EventBus.getDefault().postSticky(new ProgressEvent("fragmentiyenile"));

        String message = MyApplication.instance.getString(R.string.sonrakikonumailerlediniz);
        Toast.makeText(MyApplication.instance, message, Toast.LENGTH_LONG).show();
    }

    /**
     * Stores teachers, reading count and ezber position through four separate apply() calls.
     * "ezberpos" is a different key from the "ezberknm2" counter that nextEzberPlan advances.
     */
    public void saveCurrentPosition(String temelcihoca, String hazirlikcihoca, int tophatim, int ezberpos) {
        PrefsManager.getInstance().editor.putString("temelcihoca", temelcihoca).apply();
        PrefsManager.getInstance().editor.putString("hazirlikcihoca", hazirlikcihoca).apply();
        PrefsManager.getInstance().editor.putInt("tophatim", tophatim).apply();
        PrefsManager.getInstance().editor.putInt("ezberpos", ezberpos).apply();
    }

    /**
     * Commits the phase whose tab is selected under "bulunitebir", apart from the current phase
     * under "bulunite", then posts a sticky "tablariyenidenolustur" event.
     */
    public void saveSelectedUnit(String uniteString) {
        prefs.editor.putString("bulunitebir", uniteString).commit();
        EventBus.getDefault().postSticky(new ProgressEvent("tablariyenidenolustur"));
    }

    /**
     * Passes false to cuzOkumasiYapildi whatever the argument, then commits the given flag under
     * the key from getProgressKey.
     */
    public void setCuzCompleted(boolean cuztamam) {
        Datalar datalar = Datalar.getShared();

        datalar.cuzOkumasiYapildi(false);
        prefs.editor.putBoolean(getProgressKey(), cuztamam).commit();
    }

    /**
     * Names the current position for use as a preference key. Video phases give unit, "|c",
     * teacher and video index, such as "hazirlik|cT|2" for teacher T at video 2, and hatim gives
     * reading and cuz, such as "2|15". In ezber it is empty, so all ezber positions share one key.
     */
    public String getProgressKey() {
        String reserveString1 = "";
        switch (getCurrentPhase()) {
            case temel:
            case hazirlik:
                KonumVideoJson konumVideoJsn = getVideoProgress();
                reserveString1 = konumVideoJsn.unite + "|c" + konumVideoJsn.sahis + "|" + konumVideoJsn.videoPozisyon;
                break;
            case hatim:
                KonumHatimJson konumhatimJson = getHatimProgress();
                reserveString1 = konumhatimJson.kacinciHatim + "|" + konumhatimJson.kacinciCuz;
                break;
        }

        return reserveString1;
    }

    /**
     * Parses the current phase's JSON, so the result only describes an ezber plan while the phase
     * is ezber.
     */
    public KonumEzberJson getEzberProgress() {
        String ezberstr = getProgressJson();
        Gson gson = new Gson();
        return gson.fromJson(ezberstr, KonumEzberJson.class);
    }

    /**
     * Falls back to one reading at cuz 1 when parsing gives null.
     */
    public KonumHatimJson getHatimProgress() {
        String hatimStr = getProgressJson();
        Gson gson = new Gson();
        KonumHatimJson hatimJson = gson.fromJson(hatimStr, KonumHatimJson.class);
        if (hatimJson == null) {
            hatimJson = new KonumHatimJson();
            hatimJson.kacHatim = 1;
            hatimJson.kacinciCuz = 1;
            hatimJson.kacinciHatim = 1;
        }

        return hatimJson;
    }

    /**
     * Used for both temel and hazirlik, which both store the KonumVideoJson shape.
     */
    public KonumVideoJson getVideoProgress() {
        String temelStrJson = getProgressJson();
        Gson gson = new Gson();
        return gson.fromJson(temelStrJson, KonumVideoJson.class);
    }

    /**
     * Unknown or missing values give temel, so the result is never null.
     */
    public Phase getCurrentPhase() {
        Phase bulunite = Phase.temel;

        String unite = prefs.preferences.getString("bulunite", "temel");
        switch (unite) {
            case "temel":
                bulunite = Phase.temel;
                break;
            case "hazirlik":
                bulunite = Phase.hazirlik;
                break;
            case "ezber":
                bulunite = Phase.ezber;
                break;
            case "hatim":
                bulunite = Phase.hatim;
                break;
        }

        return bulunite;
    }

    /**
     * Builds a one-page ezber plan from the next entry of EZBER_SISTEM_NORMAL.
     */
    public KonumEzberJson nextEzberPlan() {
        KonumEzberJson konumEzberJson = new KonumEzberJson();

        // The stored counter starts at -1, so the first plan uses table index 0. Past the end of
        // the table the plan stays on its last page.
        int ezberKonum = prefs.preferences.getInt("ezberknm2", -1);
        ezberKonum = Math.min(ezberKonum + 1, Datalar.EZBER_SISTEM_NORMAL.length - 1);

        // Saved on every call, so calling this twice skips an entry.
        prefs.editor.putInt("ezberknm2", ezberKonum).apply();

        int gunNumber = Datalar.EZBER_SISTEM_NORMAL[ezberKonum];

        int ezberCuz = AppUtils.instance.cuzOfPage(gunNumber);
        // Page within the cuz. If cuzOfPage gives 3 for day 45, the page is 45 - (3 - 1) * 20 = 5.
        int ezberSh = gunNumber - ((ezberCuz - 1) * 20);

        EzberShJson ezberShJson = new EzberShJson(ezberCuz, ezberSh);
        konumEzberJson.ezberler.add(ezberShJson);

        return konumEzberJson;
    }
}
