/*
 * Tests the study screens of each unit: lesson videos, the ezber page lists, the hatim reading
 * list, and how ProgressManager moves through the phases. Most tests pick a unit by writing it to
 * preferences before AnaActivity is built, so that the first tab shows that unit's fragment. Rows
 * are found through Yardimci by list id and position, then read or tapped. Started activities are
 * taken from Robolectric's shadow queue rather than launched, and the test builds them by hand
 * when it needs to continue inside them. One test also asks the local server whether a lesson
 * report arrived.
 */
package com.velroto.mobilapp;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.velroto.mobilapp.aktiviteler.AnaActivity;
import com.velroto.mobilapp.aktiviteler.KuranActivity;
import com.velroto.mobilapp.aktiviteler.VideoPlayerActivity;
import com.velroto.mobilapp.fragments.EzberFragment;
import com.velroto.mobilapp.fragments.HatimFragment;
import com.velroto.mobilapp.veritabani.Datalar;
import com.velroto.mobilapp.veritabani.activeandroid.DateUtils;
import com.velroto.mobilapp.veritabani.modeller.EzberRecord;

import app.helpers.PrefsManager;
import app.progress.Phase;
import app.progress.ProgressManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static com.velroto.mobilapp.Yardimci.bekle;
import static com.velroto.mobilapp.Yardimci.dialog;
import static com.velroto.mobilapp.Yardimci.dokun;
import static com.velroto.mobilapp.Yardimci.metin;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class CalismaTest {

    /** Studying alone in that unit, on the main screen. */
    private static AnaActivity birim(String unite) {
        // Both unit keys get the same value and ilkmmesajj is set true. They are committed before
        // AnaActivity is built so that its setup sees them.
        PrefsManager.getInstance().editor.putString("bulunite", unite).putString("bulunitebir", unite)
                .putBoolean("ilkmmesajj", true).commit();
        return Robolectric.buildActivity(AnaActivity.class).setup().get();
    }

    /**
     * Finds the list by id inside the tab view and returns the row view at that adapter position.
     */
    private static View satir(View tab, int list, int row) {
        return Yardimci.satir(tab.findViewById(list), row);
    }

    @Test
    public void lessonRowOpensThePlayerWhichMovesToTheNextAndPrevious() {
        AnaActivity ana = birim("hazirlik");
        View tab = ana.tabItems.get(0).fragment.getView();
        // Row 1 is the second lesson, and tapping it puts position 1 into the player intent.
        assertEquals("Hazırlık Eğitimi 2", metin(satir(tab, R.id.recyclerView, 1), R.id.tvBaslik));
        dokun(satir(tab, R.id.recyclerView, 1));
        // getNextStartedActivity removes the intent from the queue without launching anything. The
        // player is then built from that same intent.
        Intent player = shadowOf(ana).getNextStartedActivity();
        assertEquals(1, player.getIntExtra("position", -1));

        VideoPlayerActivity video = Robolectric.buildActivity(VideoPlayerActivity.class, player).setup().get();
        assertEquals("Hazırlık Eğitimi 2", metin(video.getWindow().getDecorView(), R.id.tvVideoAdi));
        // The player view's text holds the current video id. After next, the test expects the
        // third lesson with btnileri hidden.
        assertEquals("hazirlik0d2", metin(video.getWindow().getDecorView(), R.id.player));
        video.findViewById(R.id.btnileri).performClick();
        assertEquals("Hazırlık Eğitimi 3", video.tvVideoAdi.getText().toString());
        assertEquals(View.GONE, video.btnileri.getVisibility());
        // Runs main-looper work left from the move before the next click.
        shadowOf(Looper.getMainLooper()).idle();
        video.findViewById(R.id.btnOpenVideoWithUrl).performClick();
        // The open-with-url button starts a view intent for the watch page of the current video
        // id, hazirlik0d3.
        assertEquals("https://www.youtube.com/watch?v=hazirlik0d3", shadowOf(video).getNextStartedActivity().getDataString());
    }

    @Test
    public void classMembersLessonDoneReachesTheServerAndWaitsForTheTeacher() throws Exception {
        JSONObject[] sinif = Yardimci.sinif();
        // A signed-in student with a stored class id (sinifim) is the case in which the player
        // shows btnkayitgonder at position 0.
        Yardimci.oturum(sinif[2], "ogrenci");
        PrefsManager.getInstance().editor.putInt("sinifim", sinif[3].getInt("id")).commit();
        VideoPlayerActivity video = Robolectric.buildActivity(VideoPlayerActivity.class, new Intent().putExtra("position", 0)).setup().get();
        assertEquals(View.VISIBLE, video.btnkayitgonder.getVisibility());
        video.btnkayitgonder.performClick();
        // The button hides once the server answers. Then a toast appears, the progress key is
        // stored true, and the server's ogrenciler reply shows dersyapildi 1 under benimkaydim.
        bekle(() -> video.btnkayitgonder.getVisibility() == View.GONE);
        assertEquals("Dersin hocana bildirildi", ShadowToast.getTextOfLatestToast());
        assertTrue(PrefsManager.getInstance().preferences.getBoolean(ProgressManager.shared.getProgressKey(), false));
        JSONObject ogrenciler = Yardimci.post("ogrenciler", "uid", "" + sinif[2].getInt("uid"), "token", sinif[2].getString("uidtoken"));
        assertEquals(1, ogrenciler.getJSONObject("benimkaydim").getInt("dersyapildi"));
    }

    @Test
    public void memorisedPageIsSavedCountedAndReviewedTodayAndTheNextPageComes() {
        AnaActivity ana = birim("ezber");
        EzberFragment ezber = (EzberFragment) ana.tabItems.get(0).fragment;
        View tab = ezber.getView();
        // In the ezber unit the first page to memorise is juz 1, page 20, and its btnac opens a
        // page with shno 20.
        assertEquals("1. Cüz 20. Sayfa", metin(satir(tab, R.id.recyclerViewEzberlenecekler, 0), R.id.tvbaslik));
        dokun(satir(tab, R.id.recyclerViewEzberlenecekler, 0).findViewById(R.id.btnac));
        assertEquals(20, shadowOf(ana).getNextStartedActivity().getIntExtra("shno", -1));

        // btnSonrakiEzber asks through a dialog. The positive button saves an EzberRecord for shno
        // 20 stamped with the start of today.
        tab.findViewById(R.id.btnSonrakiEzber).performClick();
        dialog().getActionButton(DialogAction.POSITIVE).performClick();
        EzberRecord saved = EzberRecord.shNoileEzberiVer(20);
        assertEquals(DateUtils.getStartOfToday(), (long) saved.timestamp);
        // The fragment is read again from the tab, since its view is fetched anew after saving.
        tab = ana.tabItems.get(0).fragment.getView();
        // Saving moves the memorise list to page 19, puts page 20 in today's review list, and sets
        // the memorised list's first progress bar to 1.
        assertEquals("1. Cüz 19. Sayfa", metin(satir(tab, R.id.recyclerViewEzberlenecekler, 0), R.id.tvbaslik));
        assertEquals("1. Cüz 20. Sayfa", metin(satir(tab, R.id.recyclerViewTekrarlanacaklar, 0), R.id.tvbaslik));
        assertEquals(1, ((android.widget.ProgressBar) satir(tab, R.id.recyclerViewEzberlenenler, 0).findViewById(R.id.progressBar)).getProgress());
    }

    @Test
    public void reviewListHoldsThePagesOfTheReviewDaysOnly() {
        // Page i + 1 is saved days[i] days ago. The expected review pages 1, 3, 5, 6, 8 and 9
        // match ages 0, 4, 5, 6, 14 and 20. Ages 1, 13, 26 and 27 are left out: for example, page
        // 2 at 1 day is absent and page 3 at 4 days is present.
        int[] days = {0, 1, 4, 5, 6, 13, 14, 20, 26, 27};
        for (int i = 0; i < days.length; i++) {
            EzberRecord record = new EzberRecord();
            record.shno = i + 1;
            record.cuzno = 1;
            record.cuzsh = i + 1;
            record.timestamp = DateUtils.getSuKadarGunOncekiGunTimestamp(days[i]);
            record.save();
        }
        AnaActivity ana = birim("ezber");
        RecyclerView review = ana.tabItems.get(0).fragment.getView().findViewById(R.id.recyclerViewTekrarlanacaklar);
        List<String> pages = new ArrayList<>();
        for (int i = 0; i < review.getAdapter().getItemCount(); i++) {
            // Reads each row's title by position from the layout manager, in list order.
            pages.add(metin(review.getLayoutManager().findViewByPosition(i), R.id.tvbaslik));
        }
        assertEquals(List.of("1. Cüz 1. Sayfa", "1. Cüz 3. Sayfa", "1. Cüz 5. Sayfa", "1. Cüz 6. Sayfa",
                "1. Cüz 8. Sayfa", "1. Cüz 9. Sayfa"), pages);
    }

    @Test
    public void hatimRowOpensTheCuzAndIReadItMovesToTheNextCuzOnceTheReadingIsDone() {
        AnaActivity ana = birim("hatim");
        HatimFragment hatim = (HatimFragment) ana.tabItems.get(0).fragment;
        View row = satir(hatim.getView(), R.id.recyclerView, 0);
        // The first hatim row reads "Cüz 1 - 1/3". btnOkudum stays disabled until the juz reading
        // is marked done.
        assertEquals("Cüz 1 - 1/3", metin(row, R.id.tvbaslik));
        assertFalse(row.findViewById(R.id.btnOkudum).isEnabled());
        dokun(row.findViewById(R.id.btnAc));
        // peekNextStartedActivity leaves the intent queued, so getNextStartedActivity on the next
        // line reads the same intent, with shno 0.
        assertEquals(KuranActivity.class.getName(), shadowOf(ana).peekNextStartedActivity().getComponent().getClassName());
        assertEquals(0, shadowOf(ana).getNextStartedActivity().getIntExtra("shno", -1));

        // Marks the juz reading done and calls onResume directly, so the fragment redraws. The row
        // is looked up again because the list is rebuilt.
        Datalar.getShared().cuzOkumasiYapildi(true);
        hatim.onResume();
        row = satir(hatim.getView(), R.id.recyclerView, 0);
        assertTrue(row.findViewById(R.id.btnOkudum).isEnabled());
        dokun(row.findViewById(R.id.btnOkudum));
        // btnOkudum advances the hatim to juz 2. The second row then reads "Cüz 2 - 1/3" and its
        // btnAc is shown.
        assertEquals(2, ProgressManager.shared.getHatimProgress().kacinciCuz);
        assertEquals("Cüz 2 - 1/3", metin(satir(hatim.getView(), R.id.recyclerView, 1), R.id.tvbaslik));
        assertTrue(satir(hatim.getView(), R.id.recyclerView, 1).findViewById(R.id.btnAc).isShown());
    }

    @Test
    public void advancingMovesThroughThePhasesWithTheChosenTeacherAndHatimCount() {
        // Stores egitmena as the temel teacher, egitmenb as the hazirlik teacher, a hatim count of
        // 2, and 0 as the last argument.
        ProgressManager.shared.saveCurrentPosition("egitmena", "egitmenb", 2, 0);
        AnaActivity ana = birim("temel");
        int temel = Datalar.getShared().temelEgitimDatalariniVer("egitmena").size();
        // One advance per temel lesson of egitmena ends the temel phase. The test expects the
        // hazirlik phase with egitmenb, and the activity title follows.
        for (int i = 0; i < temel; i++) {
            ProgressManager.shared.advanceToNextTask();
        }
        assertEquals(Phase.hazirlik, ProgressManager.shared.getCurrentPhase());
        assertEquals("egitmenb", ProgressManager.shared.getVideoProgress().sahis);
        assertEquals("Hazırlık Eğitimi", ana.getTitle());

        for (int i = 0; i < Datalar.getShared().hazirlikEgitimiDatalariniVer("egitmenb").size(); i++) {
            ProgressManager.shared.advanceToNextTask();
        }
        assertEquals(Phase.hatim, ProgressManager.shared.getCurrentPhase());
        assertEquals(2, ProgressManager.shared.getHatimProgress().kacHatim);
        assertEquals(HatimFragment.class, ana.tabItems.get(0).fragment.getClass());

        // 60 advances match two hatims of 30 juz each, since kacHatim is 2, and they lead into the
        // ezber phase with HatimFragment replaced by EzberFragment.
        for (int i = 0; i < 60; i++) {
            ProgressManager.shared.advanceToNextTask();
        }
        assertEquals(Phase.ezber, ProgressManager.shared.getCurrentPhase());
        assertEquals(19, ProgressManager.shared.getEzberProgress().ezberler.get(0).shno);
        assertEquals(EzberFragment.class, ana.tabItems.get(0).fragment.getClass());

        // Sets ezberknm2 to the last index of EZBER_SISTEM_NORMAL. One more advance then expects
        // the first ezber entry in juz 30.
        ProgressManager.shared.prefs.editor.putInt("ezberknm2", Datalar.EZBER_SISTEM_NORMAL.length - 1).apply();
        ProgressManager.shared.advanceToNextTask();
        assertEquals(30, ProgressManager.shared.getEzberProgress().ezberler.get(0).cuz);
    }
}
