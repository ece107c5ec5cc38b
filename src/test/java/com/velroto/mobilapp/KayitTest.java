/*
 * Tests audio recording for a class student in the ezber unit. It covers recording, playing back
 * and sending a lesson recording, blocking a new recording until the teacher scores the last one,
 * and the listen-to-yourself mode that records and plays but offers no send. Before each test the
 * app gets the record and storage permissions, the teacher moves the student to the ezber unit on
 * the server, and the student signs in. Timing relies on the main looper: idleFor moves its clock
 * forward, so the recorder's timer and the playback run without real waiting.
 */
package com.velroto.mobilapp;

import android.Manifest;
import android.os.Looper;
import android.view.Menu;

import com.velroto.mobilapp.aktiviteler.AnaActivity;
import com.velroto.mobilapp.fragments.EzberFragment;
import com.velroto.mobilapp.seskayit.SesKaydediciActivity;

import java.time.Duration;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import static com.velroto.mobilapp.Yardimci.ac;
import static com.velroto.mobilapp.Yardimci.bekle;
import static com.velroto.mobilapp.Yardimci.islem;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class KayitTest {
    private JSONObject[] sinif;

    /** A student of a class, in the ezber unit, on a device that may record. */
    @Before
    public void ogrenci() throws Exception {
        shadowOf(MyApplication.instance).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        sinif = Yardimci.sinif();
        // The teacher (sinif[1]) sets the student's unit to ezber on the server before the student
        // signs in.
        islem(sinif[1], "unitedegistir", "ezber", sinif[2].getInt("uid"));
        Yardimci.oturum(sinif[2], "ogrenci");
    }

    private static ActivityController<AnaActivity> ana() throws Exception {
        ActivityController<AnaActivity> ana = Robolectric.buildActivity(AnaActivity.class).setup();
        // The condition holds once the first tab shows EzberFragment. Until then the tab can hold
        // another fragment. The looper is then drained so that the buttons the tests tap are
        // ready.
        bekle(() -> ana.get().tabItems.get(0).fragment instanceof EzberFragment);
        shadowOf(Looper.getMainLooper()).idle();
        return ana;
    }

    private static void bas(ActivityController<AnaActivity> ana, int dugme) {
        // Draining the looper after the click means any started activity or toast is recorded
        // before the test reads it.
        ana.get().tabItems.get(0).fragment.getView().findViewById(dugme).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Records for a moment and stops, as the user does with the record button. */
    private static void kaydet(SesKaydediciActivity kaydedici) throws Exception {
        kaydedici.recordView.performClick();
        // A short real pause comes before three seconds of looper time, after which the timer must
        // read 00:00:03. The second click stops the recording.
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("00:00:03", kaydedici.timerView.getText().toString());
        kaydedici.recordView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean gonderilebilir(SesKaydediciActivity kaydedici) {
        // Builds a new menu on each call, so the send item's visibility reflects the activity's
        // state at that moment.
        Menu menu = new RoboMenu(kaydedici);
        kaydedici.onCreateOptionsMenu(menu);
        return menu.findItem(R.id.menu_gonder).isVisible();
    }

    @Test
    public void dersKaydiAlinirDinlenirVeHocayaGider() throws Exception {
        ActivityController<AnaActivity> ana = ana();
        bas(ana, R.id.btnSeskaydi);
        SesKaydediciActivity kaydedici = ac(ana, SesKaydediciActivity.class).get();
        // Send is not offered before anything has been recorded.
        assertFalse(gonderilebilir(kaydedici));
        kaydet(kaydedici);
        assertEquals(kaydedici.getString(R.string.kayittamam), kaydedici.statusView.getText().toString());

        kaydedici.playView.performClick();
        assertEquals(kaydedici.getString(R.string.caliniyor), kaydedici.statusView.getText().toString());
        // Playing sets the caliniyor status. After two seconds of looper time the status is back
        // to kayittamam.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(kaydedici.getString(R.string.kayittamam), kaydedici.statusView.getText().toString());

        assertTrue(gonderilebilir(kaydedici));
        kaydedici.onOptionsItemSelected(new RoboMenuItem(R.id.menu_gonder));
        bekle(kaydedici::isFinishing);
        // After sending, the server holds kayitlar/<studentUid>.wav, and its first four bytes must
        // be the RIFF header of a WAV file.
        Request kayit = new Request.Builder().url(Yardimci.ADRES + "kayitlar/" + sinif[2].getInt("uid") + ".wav").build();
        try (Response cevap = new OkHttpClient().newCall(kayit).execute()) {
            assertEquals("RIFF", new String(cevap.body().bytes(), 0, 4));
        }
        // The teacher's view of the class lists the student with dersyapildi 1.
        assertEquals(1, Yardimci.post("ogrenciler", "os", "android", "token", sinif[1].getString("uidtoken"), "sid",
                "" + sinif[3].getInt("id"), "uyeturu", "hoca", "uid", "" + sinif[1].getInt("uid")).getJSONArray("ogrenciler")
                .getJSONObject(0).getInt("dersyapildi"));
    }

    @Test
    public void gonderilenKayitPuanlanincayaKadarYenisiAlinmaz() throws Exception {
        ActivityController<AnaActivity> ana = ana();
        bas(ana, R.id.btnSeskaydi);
        SesKaydediciActivity kaydedici = ac(ana, SesKaydediciActivity.class).get();
        kaydet(kaydedici);
        kaydedici.onOptionsItemSelected(new RoboMenuItem(R.id.menu_gonder));
        bekle(kaydedici::isFinishing);

        bas(ana, R.id.btnSeskaydi);
        // While the sent recording is unscored, the button starts nothing and shows the
        // dahaoncekikaydincevabi toast.
        assertNull(shadowOf(ana.get()).getNextStartedActivity());
        assertEquals(ana.get().getString(R.string.dahaoncekikaydincevabi), ShadowToast.getTextOfLatestToast());

        // The teacher scores the student's ezber recording with puanikaydet. The JSON names the
        // student's uid.
        islem(sinif[1], "puanikaydet", "{\"puan\":\"1\",\"ogrenciuid\":\"" + sinif[2].getInt("uid")
                + "\",\"unite\":\"ezber\",\"gorevjson\":\"\",\"log\":\"Tekrar\",\"bildirim\":\"\"}", -1);
        // The main screen is torn down and rebuilt. The condition then waits until the membership
        // setting ezber is true before recording is tried again.
        ana.pause().stop().destroy();
        ActivityController<AnaActivity> yeniden = ana();
        bekle(() -> com.velroto.mobilapp.uyelik.MembershipManager.getInstance().getSetting("ezber"));
        bas(yeniden, R.id.btnSeskaydi);
        assertEquals(SesKaydediciActivity.class.getName(), shadowOf(yeniden.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void kendiniDinleKaydedipCalarAmaGondermez() throws Exception {
        ActivityController<AnaActivity> ana = ana();
        bas(ana, R.id.btnSesiniDinle);
        SesKaydediciActivity kaydedici = ac(ana, SesKaydediciActivity.class).get();
        kaydet(kaydedici);
        kaydedici.playView.performClick();
        assertEquals(kaydedici.getString(R.string.caliniyor), kaydedici.statusView.getText().toString());
        // In the listen-to-yourself mode, playback works but send is never offered.
        assertFalse(gonderilebilir(kaydedici));
    }
}
