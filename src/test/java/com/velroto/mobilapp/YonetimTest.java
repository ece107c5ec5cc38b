/*
 * Drives the app's management screens end to end under Robolectric against the server the tests
 * point at. Most tests create members and a class over HTTP through Yardimci, store one member's
 * session in preferences, build the main screen, then move through the profile, student and
 * message screens by taps, menu items and dialogs. They check both the views and what the server
 * returns afterwards. Screens are opened with ac and closed with don so the lifecycle runs in the
 * device's order, and bekle polls the main looper while network answers arrive. The last test
 * builds its class and students from JSON rather than through server calls.
 */
package com.velroto.mobilapp;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;


import com.afollestad.materialdialogs.DialogAction;
import com.velroto.mobilapp.aktiviteler.AnaActivity;
import com.velroto.mobilapp.aktiviteler.EzberlenecekSayfaSecActivity;
import com.velroto.mobilapp.aktiviteler.GelenMesajlarActivity;
import com.velroto.mobilapp.aktiviteler.OgrenciProfiliActivity;
import com.velroto.mobilapp.aktiviteler.SinifOlusturAktivite;
import com.velroto.mobilapp.fragments.ProfilFragment;
import com.velroto.mobilapp.uyelik.UyekayitDuzenleAktivite;
import com.velroto.mobilapp.veritabani.modeller.EzberRecord;
import com.velroto.mobilapp.veritabani.modeller.SinifRecord;

import app.helpers.AppData;
import app.progress.Phase;
import app.progress.ProgressManager;

import java.io.IOException;
import java.time.Duration;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import static com.velroto.mobilapp.Yardimci.ac;
import static com.velroto.mobilapp.Yardimci.bekle;
import static com.velroto.mobilapp.Yardimci.dialog;
import static com.velroto.mobilapp.Yardimci.dokun;
import static com.velroto.mobilapp.Yardimci.don;
import static com.velroto.mobilapp.Yardimci.islem;
import static com.velroto.mobilapp.Yardimci.metin;
import static com.velroto.mobilapp.Yardimci.post;
import static com.velroto.mobilapp.Yardimci.satir;
import static com.velroto.mobilapp.Yardimci.satirlar;
import static com.velroto.mobilapp.Yardimci.uye;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class YonetimTest {

    /** The main screen of that member's device. */
    private static ActivityController<AnaActivity> ana(JSONObject uye, String uyeturu) throws Exception {
        // The session is stored before the activity is built, so the screen is created and resumed
        // with that member already logged in.
        Yardimci.oturum(uye, uyeturu);
        return Robolectric.buildActivity(AnaActivity.class).setup();
    }

    private static ProfilFragment profil(ActivityController<AnaActivity> ana) {
        // The profile is taken as the last tab's fragment; the cast fails if the last tab holds
        // anything else.
        return (ProfilFragment) ana.get().tabItems.get(ana.get().tabItems.size() - 1).fragment;
    }

    /** What the server keeps of the student: their own record, as their device fetches it. */
    private static JSONObject kaydi(JSONObject ogrenci) throws Exception {
        // Sends sid -1 and the student's own uid and token, then keeps only the benimkaydim
        // object; getJSONObject throws if the answer lacks it.
        return post("ogrenciler", "os", "android", "token", ogrenci.getString("uidtoken"), "sid", "-1",
                "uyeturu", "ogrenci", "uid", "" + ogrenci.getInt("uid")).getJSONObject("benimkaydim");
    }

    /** The teacher's device, on the profile of the class's first student. */
    private static ActivityController<OgrenciProfiliActivity> ogrenciyiAc(ActivityController<AnaActivity> ana) throws Exception {
        ProfilFragment profil = profil(ana);
        // The list fills from the network, so the tap waits until at least one student row exists.
        bekle(() -> satirlar(profil.recyclerView) > 0);
        // Taps row 0 through the window rather than calling its listener, so the row's real touch
        // handling opens the next screen.
        dokun(satir(profil.recyclerView, 0));
        // ac fails unless the tap started OgrenciProfiliActivity, and it pauses and stops the main
        // screen around the new one.
        ActivityController<OgrenciProfiliActivity> ogrenci = ac(ana, OgrenciProfiliActivity.class);
        // Waits for the student's history rows so the tests that follow see a loaded profile.
        bekle(() -> satirlar(ogrenci.get().recyclerView) > 0);
        return ogrenci;
    }

    @Test
    public void yoneticiHocayaSinifAcarVeProfildeGorur() throws Exception {
        JSONObject yonetici = uye("mudur@ornek.com", "yonetici");
        JSONObject hoca = uye("hoca@ornek.com", "hoca");
        ActivityController<AnaActivity> ana = ana(yonetici, "yonetici");
        // A manager with no class yet has the class list hidden.
        assertEquals(View.GONE, profil(ana).llSinifListesi.getVisibility());

        ana.get().onOptionsItemSelected(new RoboMenuItem(R.id.menu_olustur));
        ActivityController<SinifOlusturAktivite> olustur = ac(ana, SinifOlusturAktivite.class);
        olustur.get().etsinifadi.setText("Sabah");
        // An eleven-digit id that no member has, so the form must reject it with the
        // bilgilerdehatavar toast and stay open.
        olustur.get().ethocaid.setText("12345678901");
        olustur.get().findViewById(R.id.btnolustur).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(olustur.get().getString(R.string.bilgilerdehatavar), ShadowToast.getTextOfLatestToast());
        // The teacher's real uid; the screen then finishes once the server accepts the class.
        olustur.get().ethocaid.setText("" + hoca.getInt("uid"));
        olustur.get().findViewById(R.id.btnolustur).performClick();
        bekle(() -> olustur.get().isFinishing());
        // Returning resumes the main screen, which is where the class list is expected to show the
        // new class.
        don(olustur, ana);

        assertEquals(View.VISIBLE, profil(ana).llSinifListesi.getVisibility());
        assertEquals("Sabah", profil(ana).spinnerSiniflar.getSelectedItem());
        // Confirms on the server side that the teacher now has the class, independent of the
        // manager's screen.
        assertEquals("Sabah", islem(hoca, "hocayimsinifimvarmi", "", -1).getJSONArray("siniflar").getJSONObject(0).getString("adi"));
    }

    @Test
    public void hocaSinifiniSunucudanAlirVeKimlikleOgrenciEkler() throws Exception {
        // The array is manager, teacher, student, class, so index 1 is the teacher and index 2 the
        // student.
        JSONObject[] sinif = Yardimci.sinif();
        JSONObject yeni = uye("yeni@ornek.com", "ogrenci");
        ProfilFragment profil = profil(ana(sinif[1], "hoca"));
        // The class already holds the student that Yardimci.sinif added, hence exactly one row.
        bekle(() -> satirlar(profil.recyclerView) == 1);
        assertEquals("Sabah", profil.spinnerSiniflar.getSelectedItem());

        profil.getView().findViewById(R.id.btnYeniOgrenci).performClick();
        // The new-student button opens an input dialog; entering the uid and confirming should
        // bring the row count to 2.
        dialog().getInputEditText().setText("" + yeni.getInt("uid"));
        dialog().getActionButton(DialogAction.POSITIVE).performClick();
        bekle(() -> satirlar(profil.recyclerView) == 2);
    }

    @Test
    public void hocaSayfaSecipPuanlar_ogrenciYeniGoreviVeEzberiniAlir() throws Exception {
        JSONObject[] sinif = Yardimci.sinif();
        JSONObject ogrenci = sinif[2];
        // Puts the student in the ezber unit, and the student then reports the lesson done, so the
        // teacher sees a lesson awaiting approval.
        islem(sinif[1], "unitedegistir", "ezber", ogrenci.getInt("uid"));
        islem(ogrenci, "dersbitti", "", -1);
        ActivityController<OgrenciProfiliActivity> profil = ogrenciyiAc(ana(sinif[1], "hoca"));
        OgrenciProfiliActivity o = profil.get();
        assertEquals("Üye ogrenci", o.getTitle().toString());
        assertEquals(View.VISIBLE, o.llbekleyenonaycerceve.getVisibility());
        // The pending topic is page 20 of the first cüz, and the page picker below shows that page
        // already checked.
        assertEquals("1. cüz 20. sayfa", o.tvKonu.getText().toString());

        o.btnshsec.performClick();
        ActivityController<EzberlenecekSayfaSecActivity> sec = ac(profil, EzberlenecekSayfaSecActivity.class);
        View ilkCuz = satir(sec.get().recyclerView, 0);
        assertTrue(((CheckBox) ilkCuz.findViewById(R.id.cb20)).isChecked());
        View ikinciCuz = satir(sec.get().recyclerView, 1);
        // Two taps on pages 3 and 4 of the second cüz row; the confirmed choice appears as a
        // two-line new ezber task.
        dokun(ikinciCuz.findViewById(R.id.cb3));
        dokun(ikinciCuz.findViewById(R.id.cb4));
        sec.get().findViewById(R.id.btntamam).performClick();
        don(sec, profil);
        assertEquals("Yeni ezber görevi :2. cüz 3. sayfa,\n2. cüz 4. sayfa", o.tvSonrakiDers.getText().toString());

        long t = android.os.SystemClock.uptimeMillis();
        // A release at 70% of the bar's width is expected to set a rating of 4.
        o.ratingView.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_UP, o.ratingView.getWidth() * 0.7f, 1, 0));
        assertEquals(4f, o.ratingView.getRating(), 0f);
        o.findViewById(R.id.btnkaydet).performClick();
        // Saving hides the pending-approval frame once the server has answered.
        bekle(() -> o.llbekleyenonaycerceve.getVisibility() == View.GONE);
        JSONObject kayit = kaydi(ogrenci);
        // On the server the unit position now holds the two chosen pages, while page 20, the one
        // just graded, moves to ezberlenenler.
        assertEquals("{\"ezberler\":[{\"cuz\":2,\"shno\":3},{\"cuz\":2,\"shno\":4}]}", kayit.getString("unitekonumu"));
        assertEquals("[20]", kayit.getString("ezberlenenler"));

        // The student's own device then loads the same state: phase ezber, two pages to memorise,
        // and a local record for page 20.
        ActivityController<AnaActivity> ogrencininki = ana(ogrenci, "ogrenci");
        bekle(() -> satirlar(profil(ogrencininki).recyclerView) == 1);
        assertEquals(Phase.ezber, ProgressManager.shared.getCurrentPhase());
        assertEquals(2, ProgressManager.shared.getEzberProgress().ezberler.size());
        assertNotNull(EzberRecord.shNoileEzberiVer(20));
    }

    @Test
    public void hocaninMesajiniOgrenciMesajlardaOkur() throws Exception {
        JSONObject[] sinif = Yardimci.sinif();
        OgrenciProfiliActivity o = ogrenciyiAc(ana(sinif[1], "hoca")).get();
        o.etmesaj.setText("Yarın erken gel");
        o.etlink.setText("https://ornek.com/ders");
        o.findViewById(R.id.btngonder).performClick();
        // An emptied message field is the sign that sending finished.
        bekle(() -> o.etmesaj.getText().length() == 0);

        ActivityController<AnaActivity> ana = ana(sinif[2], "ogrenci");
        ana.get().onOptionsItemSelected(new RoboMenuItem(R.id.menu_mesajlar));
        ActivityController<GelenMesajlarActivity> mesajlar = ac(ana, GelenMesajlarActivity.class);
        // The student's inbox should hold exactly the one message, with its text and link in
        // separate fields.
        bekle(() -> satirlar(mesajlar.get().recyclerView) == 1);
        View mesaj = satir(mesajlar.get().recyclerView, 0);
        assertEquals("Yarın erken gel", metin(mesaj, R.id.tvmesaj));
        assertEquals("https://ornek.com/ders", metin(mesaj, R.id.tvlink));
    }

    @Test
    public void mesajlarAgYokkenYenidenDenenirHicMesajYoksaBildirilir() throws Exception {
        ActivityController<AnaActivity> ana = ana(uye("ogrenci@ornek.com", "ogrenci"), "ogrenci");
        ConnectivityManager baglanti = (ConnectivityManager) MyApplication.instance.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is kept so it can be put back after the screen has opened offline.
        NetworkInfo ag = baglanti.getActiveNetworkInfo();
        shadowOf(baglanti).setActiveNetworkInfo(null);
        ana.get().onOptionsItemSelected(new RoboMenuItem(R.id.menu_mesajlar));
        GelenMesajlarActivity mesajlar = ac(ana, GelenMesajlarActivity.class).get();
        // With no active network the first row of the list is a retry row whose button is
        // btnTamam.
        View tekrarDene = satir(mesajlar.recyclerView, 0).findViewById(R.id.btnTamam);

        shadowOf(baglanti).setActiveNetworkInfo(ag);
        // Retrying with the network restored loads the messages; this member has none, so the row
        // becomes the kayityok notice.
        tekrarDene.performClick();
        String kayitYok = mesajlar.getString(R.string.kayityok);
        bekle(() -> {
            // Reaches the notice through the row's first child and that child's first child, so it
            // depends on that layout.
            View yazi = ((ViewGroup) ((ViewGroup) satir(mesajlar.recyclerView, 0)).getChildAt(0)).getChildAt(0);
            return yazi instanceof TextView && kayitYok.contentEquals(((TextView) yazi).getText());
        });
    }

    @Test
    public void hocaBolumDegistirirVeliEklerSiniftanCikarir_veliGecmisiGorur() throws Exception {
        JSONObject[] sinif = Yardimci.sinif();
        JSONObject veli = uye("veli@ornek.com", "veli");
        ActivityController<AnaActivity> ana = ana(sinif[1], "hoca");
        ActivityController<OgrenciProfiliActivity> profil = ogrenciyiAc(ana);
        OgrenciProfiliActivity o = profil.get();
        RoboMenu menu = new RoboMenu(o);
        o.onCreateOptionsMenu(menu);

        // Counts the history rows first, so the wait below needs a new entry for the unit change.
        int gecmis = satirlar(o.recyclerView);
        o.onOptionsItemSelected(menu.findItem(R.id.menu_hatim));
        dialog().getActionButton(DialogAction.POSITIVE).performClick();
        bekle(() -> satirlar(o.recyclerView) > gecmis);
        // The server record confirms the unit is now hatim.
        assertEquals("hatim", kaydi(sinif[2]).getString("unite"));

        o.onOptionsItemSelected(menu.findItem(R.id.menu_veli));
        dialog().getInputEditText().setText("" + veli.getInt("uid"));
        dialog().getActionButton(DialogAction.POSITIVE).performClick();
        // Waits until the profile's student record carries the parent's uid after the server
        // answers.
        bekle(() -> o.ogrenci.veliuid == 1004);

        o.onOptionsItemSelected(menu.findItem(R.id.menu_siniftancikart));
        dialog().getActionButton(DialogAction.POSITIVE).performClick();
        // Removing the student from the class closes the profile, and the teacher's list then
        // drops to no rows.
        bekle(() -> o.isFinishing());
        don(profil, ana);
        bekle(() -> satirlar(profil(ana).recyclerView) == 0);

        ProfilFragment veliProfili = profil(ana(veli, "veli"));
        // The parent's profile lists three history entries, and row 1 is the unit change made
        // above.
        bekle(() -> satirlar(veliProfili.recyclerView) == 3);
        assertEquals("Bölüm değiştirildi: hatim", metin(satir(veliProfili.recyclerView, 1), R.id.tvmesaj));
    }

    @Test
    public void hocaKayitlariDinlerTekrariOnaylar() throws Exception {
        JSONObject[] sinif = Yardimci.sinif();
        islem(sinif[1], "unitedegistir", "ezber", sinif[2].getInt("uid"));
        // Uploads a lesson recording and a review recording, so the review shows as awaiting
        // approval.
        Yardimci.kayit(sinif[2], "ders");
        Yardimci.kayit(sinif[2], "tekrar");
        ActivityController<OgrenciProfiliActivity> profil = ogrenciyiAc(ana(sinif[1], "hoca"));
        OgrenciProfiliActivity o = profil.get();
        assertEquals(View.VISIBLE, o.llbekleyentekraronaycerceve.getVisibility());

        o.llPlay.performClick();
        // Play only counts once sesHazirlanmadi turns false, that is once the player is prepared.
        bekle(() -> !o.sesHazirlanmadi);
        assertTrue(o.mediaPlayer.isPlaying());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        o.llTekrarPlay.performClick();
        bekle(() -> !o.sesHazirlanmadi);
        assertTrue(o.mediaPlayer.isPlaying());
        // The lesson recording's address is the sound prefix plus the student's uid plus .wav.
        DataSource ders = DataSource.toDataSource(AppData.SOUND_URL_PREFIX + sinif[2].getInt("uid") + ".wav");
        o.llTekrarPlay.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        o.llPlay.performClick();
        bekle(() -> o.mediaPlayer.isPlaying());
        // After switching away to the review and back, the player must again hold the lesson's
        // source.
        assertEquals(ders, shadowOf(o.mediaPlayer).getDataSource());
        // A full pause, stop, start and resume cycle, after which playing has to work again; the
        // wait allows the player to be null until then.
        profil.pause().stop().start().resume();
        o.llTekrarPlay.performClick();
        bekle(() -> o.mediaPlayer != null && o.mediaPlayer.isPlaying());
        o.llTekrarPlay.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Makes the lesson source fail to load, so the next play must show the sesacilamadi toast.
        ShadowMediaPlayer.addException(ders, new IOException("yok"));
        o.llPlay.performClick();
        bekle(() -> o.getString(R.string.sesacilamadi).equals(ShadowToast.getTextOfLatestToast()));

        o.findViewById(R.id.btnTekrarkaydet).performClick();
        bekle(() -> o.llbekleyentekraronaycerceve.getVisibility() == View.GONE);
        // After the review is approved the server shows tekraryapildi 0 and dersyapildi 1.
        assertEquals(0, kaydi(sinif[2]).getInt("tekraryapildi"));
        assertEquals(1, kaydi(sinif[2]).getInt("dersyapildi"));
    }

    @Test
    public void profilSekmesiRoleGore() throws Exception {
        // No session is stored, so the profile shows the logged-out layout and the girisyok
        // notice.
        ActivityController<AnaActivity> ana = Robolectric.buildActivity(AnaActivity.class).setup();
        ProfilFragment girissiz = profil(ana);
        assertEquals(View.VISIBLE, girissiz.lluyegirissiz.getVisibility());
        assertEquals(View.GONE, girissiz.lluyegirisli.getVisibility());
        assertEquals(ana.get().getString(R.string.girisyok), metin(satir(girissiz.recyclerView, 0), R.id.tvbilgi));
        // Each role's screen is destroyed before the next member's screen is built.
        ana.pause().stop().destroy();

        JSONObject ogrenci = uye("ogrenci@ornek.com", "ogrenci");
        ana = ana(ogrenci, "ogrenci");
        ProfilFragment sinifsiz = profil(ana);
        // A student with no class sees their uid in the status line and, once loaded, the join
        // prompt for students.
        assertEquals(ana.get().getString(R.string.kimliknoogrenci, ogrenci.getInt("uid")), sinifsiz.tvStatu.getText().toString());
        String katil = ana.get().getString(R.string.sinifakatil_ogrenci);
        bekle(() -> katil.equals(metin(satir(sinifsiz.recyclerView, 0), R.id.tvbilgi)));
        ana.pause().stop().destroy();

        ana = ana(uye("hoca@ornek.com", "hoca"), "hoca");
        ProfilFragment hoca = profil(ana);
        assertEquals(ana.get().getString(R.string.sinifakatil_hoca), metin(satir(hoca.recyclerView, 0), R.id.tvbilgi));
        assertEquals(View.GONE, hoca.llSinifListesi.getVisibility());
        ana.pause().stop().destroy();

        ActivityController<AnaActivity> veliAna = ana(uye("veli@ornek.com", "veli"), "veli");
        ProfilFragment veli = profil(veliAna);
        // A parent's profile hides the list header and shows the history adapter.
        assertEquals(View.GONE, veli.lllistebaslik.getVisibility());
        assertEquals(veli.historyAdapter, veli.recyclerView.getAdapter());
        veliAna.get().startActivity(new Intent(veliAna.get(), UyekayitDuzenleAktivite.class));
        ActivityController<UyekayitDuzenleAktivite> duzenle = ac(veliAna, UyekayitDuzenleAktivite.class);
        // Logging out from the edit screen and confirming, then returning, has to put the profile
        // back in the logged-out state.
        duzenle.get().onOptionsItemSelected(new RoboMenuItem(R.id.menu_cikisyap));
        dialog().getActionButton(DialogAction.POSITIVE).performClick();
        don(duzenle, veliAna);
        ProfilFragment cikmis = profil(veliAna);
        assertEquals(View.VISIBLE, cikmis.lluyegirissiz.getVisibility());
        assertEquals(veliAna.get().getString(R.string.girisyok), metin(satir(cikmis.recyclerView, 0), R.id.tvbilgi));
    }

    @Test
    public void puanlananDersinSonrakiGorevi_bolumBitinceSonrakineGecer() throws Exception {
        // Stores class 7 locally with two hatims, so the student profile can work out next tasks
        // from it.
        SinifRecord.jsonlaSinifiKaydet(new JSONObject("{\"id\":7,\"adi\":\"Sabah\",\"temelci\":\"ornekhoca1\",\"hazirlikci\":\"ornekhoca2\","
                + "\"kachatim\":2,\"ezbermodeli\":0,\"sinifdurum\":1,\"kid\":1,\"hocauid\":1002,\"hocaadi\":\"Hoca\"}"));
        // Each row is the current unit, its position, the expected next unit and the expected task
        // JSON. For example, temel at 3 leads to hazirlik at 0; cüz 30 of round 1 leads to round
        // 2, cüz 1; and cüz 30 of round 2 of 2 leads to ezber with an empty list.
        String[][] durumlar = {
                {"temel", "{\"unite\":\"temel\",\"sahis\":\"ornekhoca1\",\"konum\":1}", "temel", "{\"unite\":\"temel\",\"sahis\":\"ornekhoca1\",\"konum\":2}"},
                {"temel", "{\"unite\":\"temel\",\"sahis\":\"ornekhoca1\",\"konum\":3}", "hazirlik", "{\"unite\":\"hazirlik\",\"sahis\":\"ornekhoca2\",\"konum\":0}"},
                {"hazirlik", "{\"unite\":\"hazirlik\",\"sahis\":\"ornekhoca2\",\"konum\":2}", "hatim", "{\"kachatim\":2,\"dongu\":1,\"cuz\":1}"},
                {"hatim", "{\"kachatim\":2,\"dongu\":1,\"cuz\":12}", "hatim", "{\"kachatim\":2,\"dongu\":1,\"cuz\":13}"},
                {"hatim", "{\"kachatim\":2,\"dongu\":1,\"cuz\":30}", "hatim", "{\"kachatim\":2,\"dongu\":2,\"cuz\":1}"},
                {"hatim", "{\"kachatim\":2,\"dongu\":2,\"cuz\":30}", "ezber", "{\"ezberler\":[]}"}};
        for (String[] d : durumlar) {
            // Each case uses a new student in class 7 with the lesson marked done and that row's
            // unit and position.
            JSONObject ogrenci = new JSONObject().put("sid", 7).put("uid", 1003).put("adi", "Ali").put("ezberlenenler", "[]")
                    .put("dersyapildi", 1).put("unite", d[0]).put("unitekonumu", d[1]);
            OgrenciProfiliActivity o = Robolectric.buildActivity(OgrenciProfiliActivity.class, new Intent(MyApplication.instance,
                    OgrenciProfiliActivity.class).putExtra("json", ogrenci.toString()).putExtra("sid", 7)).setup().get();
            // The screen's chosen unit and task string must match the row exactly, down to the key
            // order in the JSON.
            assertEquals(d[2], o.unite.name());
            assertEquals(d[3], o.gorevJson);
        }
    }
}
