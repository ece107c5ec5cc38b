/*
 * Checks the audio side of the reader. Most tests open KuranActivity in a reading mode given as
 * the "mod" extra, put empty audio files where a reciter's folder is looked for, and then press
 * buttons, answer number dialogs and tap ayah boxes. Results are read from the bottom bar: its
 * play queue, which kuyruk prints as indices into the page's verse groups, its counter and its
 * player, and from the box views' tags. Time passes only through the main looper's idle and
 * idleFor calls, so playback, repeats, the page change and the hatim timer all run on the
 * simulated clock. Other tests cover the download screen and build repeat queues from hand-made
 * groups.
 */
package com.velroto.mobilapp;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.velroto.mobilapp.aktiviteler.KuranActivity;
import com.velroto.mobilapp.aktiviteler.SesindirActivity;
import com.velroto.mobilapp.fragments.KuranFragment;
import com.velroto.mobilapp.veritabani.AyetTekrarModel;
import com.velroto.mobilapp.veritabani.Datalar;
import com.velroto.mobilapp.view.AltbarView;

import app.helpers.PrefsManager;
import app.progress.VerseGroup;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import static com.velroto.mobilapp.Yardimci.bekle;
import static com.velroto.mobilapp.Yardimci.dialog;
import static com.velroto.mobilapp.Yardimci.yerles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class SesTest {

    /** The reader opened from a reading-mode tile, on that page, with the mode's help seen before. */
    private static ActivityController<KuranActivity> okuyucu(String mod, int sayfa) {
        // The first test builds the reader without this "gosterme" key and then gets the mode's
        // info dialog, which is why this helper sets the key.
        PrefsManager.getInstance().editor.putInt("shno", sayfa).putBoolean("gosterme" + mod, true).commit();
        ActivityController<KuranActivity> okuyucu = Robolectric.buildActivity(KuranActivity.class,
                new Intent(MyApplication.instance, KuranActivity.class).putExtra("mod", mod)).setup();
        yerles(okuyucu.get());
        return okuyucu;
    }

    /** The audio of those pages, as the download leaves it in the reciter's folder. */
    private static void sesler(String klasor, int... sayfalar) throws Exception {
        // The folder is "sesler/" plus the reciter's folder name, under the app's files directory.
        File dir = new File(MyApplication.instance.getFilesDir(), "sesler/" + klasor);
        dir.mkdirs();
        for (int sayfa : sayfalar) {
            // One empty file is made per verse group, named by its audioFile; the tests then find
            // the audio counted as present, while ShadowMediaPlayer stands in for playback.
            for (VerseGroup ayet : app.helpers.AppData.getInstance().getAyetler(sayfa, 0, 0)) {
                new File(dir, ayet.audioFile).createNewFile();
            }
        }
    }

    private static void yaz(String sayi, DialogAction buton) {
        // Fills the open input dialog, presses the given button, then idles the looper so the
        // button's work runs before the next assertion.
        dialog().getInputEditText().setText(sayi);
        dialog().getActionButton(buton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void bas(KuranActivity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The play queue: each step's groups joined by "+". */
    private static String kuyruk(AltbarView bar) {
        // Example: "0 0 1 1 0+1" is group 0 twice, group 1 twice, then one step that plays groups
        // 0 and 1 together.
        StringBuilder text = new StringBuilder();
        for (AyetTekrarModel step : bar.playQueue) {
            StringBuilder groups = new StringBuilder();
            for (int index : step.bulundugumIndex) {
                groups.append(groups.length() > 0 ? "+" : "").append(index);
            }
            text.append(text.length() > 0 ? " " : "").append(groups);
        }
        return text.toString();
    }

    @Test
    public void hazirlikEksikSesiIndirirSonraSayfayiIstenenKezOkur() throws Exception {
        PrefsManager.getInstance().editor.putInt("shno", 0).commit();
        // Built without the help key, so the mode's info dialog is the first thing shown.
        ActivityController<KuranActivity> okuyucu = Robolectric.buildActivity(KuranActivity.class,
                new Intent(MyApplication.instance, KuranActivity.class).putExtra("mod", "hazirlik")).setup();
        KuranActivity a = okuyucu.get();
        yerles(a);
        assertEquals(a.getString(R.string.hazirlikbilgilendirme), dialog().getContentView().getText().toString());
        dialog().getActionButton(DialogAction.POSITIVE).performClick();

        bas(a, R.id.llPlay);
        // Asking for two readings before any audio exists brings up the not-downloaded dialog, and
        // its positive button starts the download screen, whose intent is caught below.
        yaz("2", DialogAction.POSITIVE);
        assertEquals(a.getString(R.string.sesdosyasiindirilmemis), dialog().getContentView().getText().toString());
        dialog().getActionButton(DialogAction.POSITIVE).performClick();
        Intent indir = shadowOf(a).getNextStartedActivity();
        // The reader is paused and stopped while the download screen runs, and restarted
        // afterwards, as a real switch between screens would do.
        okuyucu.pause().stop();

        ActivityController<SesindirActivity> sesindir = Robolectric.buildActivity(SesindirActivity.class, indir).setup();
        // Page 0 has seven ayahs, matching the seven files checked after the download and the
        // indices 0 to 6 in the queue.
        assertEquals("7 ayet", sesindir.get().tvAyetsayisi.getText().toString());
        sesindir.get().btnIndir.performClick();
        // bekle is used until the download screen is finishing, after which the files are counted.
        bekle(() -> sesindir.get().isFinishing());
        sesindir.pause().stop().destroy();
        File klasor = new File(Datalar.getShared().getAktifSeslendirici("hazirlik").getKlasorPath());
        assertEquals(7, klasor.list().length);

        okuyucu.restart().resume();
        bas(a, R.id.llPlay);
        yaz("2", DialogAction.POSITIVE);
        // Two readings queue the page's seven groups twice, and the counter starts at "2.".
        assertEquals("0 1 2 3 4 5 6 0 1 2 3 4 5 6", kuyruk(a.altbarView));
        assertTrue(a.altbarView.player.isPlaying());
        assertEquals("2.", a.altbarView.tvSayac.getText().toString());
        assertEquals(5, a.getCurrentFragment().verseGroups.get(0).boxes.get(0).view.getTag());
        // After 7.5 s the counter reads "1."; group 0 again carries tag 5 and group 1 carries 4.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(7500));
        assertEquals("1.", a.altbarView.tvSayac.getText().toString());
        assertEquals(5, a.getCurrentFragment().verseGroups.get(0).boxes.get(0).view.getTag());
        assertEquals(4, a.getCurrentFragment().verseGroups.get(1).boxes.get(0).view.getTag());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        // After 8 more seconds both passes are over and the mode choice row is shown again.
        assertEquals(View.VISIBLE, a.altbarView.llmodsecimi.getVisibility());
    }

    @Test
    public void ezberParcaSecilinceTekrarVeZincirleCalar() throws Exception {
        sesler("ezberokuyucu1", 0);
        KuranActivity a = okuyucu("ezber", 0).get();
        bas(a, R.id.btnTekrar);
        // Repeat count 2 is entered first, then chain count 1; both dialogs are answered before
        // playing.
        yaz("2", DialogAction.POSITIVE);
        bas(a, R.id.btnTekrarZincir);
        yaz("1", DialogAction.POSITIVE);
        bas(a, R.id.llPlay);
        View ikinciParca = a.getCurrentFragment().verseGroups.get(1).boxes.get(0).view;
        // Before the tap, the second part's box carries tag 2.
        assertEquals(2, ikinciParca.getTag());
        ikinciParca.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The queue starts at the tapped group: "1 1 2 2 1 2 0 1 2" with the default direction.
        assertEquals("1 1 2 2 1 2 0 1 2", kuyruk(a.altbarView));
        assertTrue(a.altbarView.player.isPlaying());

        bas(a, R.id.llsecimikapat);
        // After the selection is closed and btnYon is pressed, the same tap gives the reversed
        // order "2 2 1 1 1 2 2 1 0".
        bas(a, R.id.btnYon);
        bas(a, R.id.llPlay);
        ikinciParca.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2 2 1 1 1 2 2 1 0", kuyruk(a.altbarView));
    }

    @Test
    public void mukabeleSayfaBitinceSonrakiSayfadanSurer() throws Exception {
        sesler("okuyucu1", 20, 21);
        KuranActivity a = okuyucu("mukabele", 20).get();
        bas(a, R.id.llPlay);
        // Only page 20's six groups are queued; after 6.5 s the reader has moved to page 21, is
        // still playing and has its first group tagged 5.
        assertEquals("0 1 2 3 4 5", kuyruk(a.altbarView));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(6500));
        assertEquals(21, a.getCurrentPage());
        assertTrue(a.altbarView.player.isPlaying());
        assertEquals(5, a.getCurrentFragment().verseGroups.get(0).boxes.get(0).view.getTag());
    }

    @Test
    public void talimSayfaninAyetleriniYaDaSecilenleriTekrarlar() throws Exception {
        sesler("okuyucu1", 0);
        KuranActivity a = okuyucu("talim", 0).get();
        bas(a, R.id.llPlay);
        yaz("3", DialogAction.POSITIVE);
        // Three readings of the page's seven groups give 21 queue steps.
        assertEquals(7 * 3, a.altbarView.playQueue.size());
        assertEquals("3.", a.altbarView.tvSayac.getText().toString());

        a.altbarView.stopPlayback();
        bas(a, R.id.llPlay);
        // Declining the count dialog leads to choosing ayahs by tapping them: 2, then 4, then 3.
        dialog().getActionButton(DialogAction.NEGATIVE).performClick();
        KuranFragment sayfa = a.getCurrentFragment();
        sayfa.verseGroups.get(2).boxes.get(0).view.performClick();
        sayfa.verseGroups.get(4).boxes.get(0).view.performClick();
        sayfa.verseGroups.get(3).boxes.get(0).view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After those taps, group 2 carries tag 7 and group 4 carries tag 6.
        assertEquals(7, sayfa.verseGroups.get(2).boxes.get(0).view.getTag());
        assertEquals(6, sayfa.verseGroups.get(4).boxes.get(0).view.getTag());
        bas(a, R.id.btnAyetSec);
        // btnAyetSec queues only groups 2 and 3, three times each, and the counter keeps "3." from
        // the earlier dialog.
        assertEquals("2 2 2 3 3 3", kuyruk(a.altbarView));
        assertEquals("3.", a.altbarView.tvSayac.getText().toString());
    }

    @Test
    public void okuyanHizVeBeniBekleAyarlariCalaniDegistirir() throws Exception {
        sesler("ezberokuyucu1", 0);
        KuranActivity a = okuyucu("ezber", 0).get();
        // One press of the speed button shows 1.25x, and the player is later checked to run at
        // that speed.
        bas(a, R.id.btnHiz);
        assertEquals("1.25x", a.altbarView.tvHiz.getText().toString());
        bas(a, R.id.btnBenibekle);
        bas(a, R.id.llPlay);
        a.getCurrentFragment().verseGroups.get(0).boxes.get(0).view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1.25f, a.altbarView.player.getPlaybackParams().getSpeed(), 0f);
        // With btnBenibekle on, the queue is still at step 0 after 1.5 s and at step 1 after 2 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(0, a.altbarView.queuePosition);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(1, a.altbarView.queuePosition);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
        // Once playback is stopped, three more seconds leave the position at 1.
        a.altbarView.stopPlayback();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(1, a.altbarView.queuePosition);

        // Makes the shadow media player throw IOException for group 0's file path; playing that
        // file then shows the sesacilamadi toast and leaves the player null.
        ShadowMediaPlayer.addException(DataSource.toDataSource(Datalar.getShared().getAktifSeslendirici("ezber")
                .getKlasorPath() + a.getCurrentFragment().verseGroups.get(0).audioFile), new IOException("bozuk"));
        bas(a, R.id.llPlay);
        a.getCurrentFragment().verseGroups.get(0).boxes.get(0).view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(a.getString(R.string.sesacilamadi), ShadowToast.getTextOfLatestToast());
        assertEquals(null, a.altbarView.player);

        bas(a, R.id.btnTirmiz);
        // The list dialog from btnTirmiz gets its second row picked; no files exist for that
        // choice, so the not-downloaded dialog follows.
        dialog().getRecyclerView().getChildAt(1).performClick();
        dialog().getActionButton(DialogAction.POSITIVE).performClick();
        bas(a, R.id.llPlay);
        a.getCurrentFragment().verseGroups.get(0).boxes.get(0).view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(a.getString(R.string.sesdosyasiindirilmemis), dialog().getContentView().getText().toString());
        dialog().getActionButton(DialogAction.POSITIVE).performClick();
        SesindirActivity sesindir = Robolectric.buildActivity(SesindirActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        // The download screen opens with its reciter wheel on item 1, the row picked in the
        // dialog.
        assertEquals(1, sesindir.whellSeslendirici.getCurrentItem());
    }

    @Test
    public void sonCuzunIndirmesiSonSayfayiDaAlir() throws Exception {
        ActivityController<SesindirActivity> sesindir = Robolectric.buildActivity(SesindirActivity.class,
                new Intent(MyApplication.instance, SesindirActivity.class).putExtra("mod", "talim").putExtra("shno", 590)).setup();
        sesindir.get().radio.check(R.id.radioCuz);
        assertEquals(sesindir.get().getString(R.string.cuzarg, 30), sesindir.get().tvSureadi.getText().toString());
        sesindir.get().btnIndir.performClick();
        bekle(() -> sesindir.get().isFinishing());
        // Sura 114's ayah 6 file exists after the cüz download finishes.
        assertTrue(new File(Datalar.getShared().getAktifSeslendirici("talim").getKlasorPath(), "114_6.mp3").isFile());
    }

    @Test
    public void hatimdeOtuzDakikalikOkumaBitinceCuzOkunmusSayilir() {
        // Both keys are set to "hatim", and the reader is built with no extras.
        PrefsManager.getInstance().editor.putString("bulunite", "hatim").putString("bulunitebir", "hatim").commit();
        KuranActivity a = Robolectric.buildActivity(KuranActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(29));
        assertFalse(Datalar.getShared().cuzOkumasiYapildiMi());
        // The reading is not counted at 29 minutes but is at 31, and the hatim label then shows
        // tamamlandi.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        assertTrue(Datalar.getShared().cuzOkumasiYapildiMi());
        assertEquals(a.getString(R.string.tamamlandi), a.altbarView.tvZamanHatim.getText().toString());
    }

    @Test
    public void zincirGecisiAyetinParcalariniTekAdimdaBirlestirir() throws Exception {
        KuranActivity a = okuyucu("ezber", 0).get();
        KuranFragment sayfa = a.getCurrentFragment();
        // The page's groups are replaced with three made-up ones: ayah 5 parts 1 and 2, then ayah
        // 6 whole.
        sayfa.verseGroups = new ArrayList<>();
        sayfa.verseGroups.add(grup(5, 1));
        sayfa.verseGroups.add(grup(5, 2));
        sayfa.verseGroups.add(grup(6, 0));
        sayfa.pendingViews.clear();
        // pendingViews holds one pair: {0, 3} here covers all three groups, and {0, 2} below only
        // the two parts.
        sayfa.pendingViews.add(new int[]{0, 3});
        PrefsManager.getInstance().editor.putInt("eztekrar", 2).putInt("ezzintekrar", 1).commit();
        a.altbarView.buildRepeatQueue(1);
        // With repeat 2 and chain 1, the two parts of ayah 5 are joined into one step "0+1" each
        // time the chain is played.
        assertEquals("0 0 1 1 0+1 2 2 0+1 2", kuyruk(a.altbarView));

        // The page ends inside the ayah: its last pass stays in parts when the next part is overleaf.
        sayfa.pendingViews.set(0, new int[]{0, 2});
        a.altbarView.buildRepeatQueue(1);
        assertEquals("0 0 1 1 0+1", kuyruk(a.altbarView));
        // With no pages given, sesler only makes the reciter folder; once a part 3 file for ayah 5
        // exists there, the final pass is queued as "0 1" rather than "0+1".
        sesler("ezberokuyucu1");
        new File(Datalar.getShared().getAktifSeslendirici("ezber").getKlasorPath(), "2_5-3.mp3").createNewFile();
        a.altbarView.buildRepeatQueue(1);
        assertEquals("0 0 1 1 0 1", kuyruk(a.altbarView));
    }

    /** A part of ayah 2:ayet (part 0: the whole ayah). */
    private static VerseGroup grup(int ayet, int parca) {
        VerseGroup group = new VerseGroup();
        group.sura = 2;
        group.ayah = ayet;
        group.part = parca;
        // Part 0 gives "2_6.mp3" and part 2 gives "2_5-2.mp3".
        group.audioFile = parca == 0 ? "2_" + ayet + ".mp3" : "2_" + ayet + "-" + parca + ".mp3";
        return group;
    }
}
