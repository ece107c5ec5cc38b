/*
 * Exercises the membership screens (register, login, password reset, profile edit and logout)
 * against the membership server, which the tests also query through Yardimci to see what it
 * stored. Each screen is built by Robolectric, filled through its EditTexts with yaz, and its
 * button pressed. acildi then waits with bekle until another activity is started and checks which
 * one it is. Outcomes are read from the "uye…" preferences, toasts and server answers. Native
 * graphics mode lets the bitmaps compressed below produce real JPEG data for the avatar uploads.
 */
package com.velroto.mobilapp;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.appcompat.app.AlertDialog;

import com.afollestad.materialdialogs.DialogAction;
import com.velroto.mobilapp.aktiviteler.AnaActivity;
import com.velroto.mobilapp.uyelik.MembershipManager;
import com.velroto.mobilapp.uyelik.SifremiUnuttumActivity;
import com.velroto.mobilapp.uyelik.UyegirisAktivite;
import com.velroto.mobilapp.uyelik.UyekayitAktivite;
import com.velroto.mobilapp.uyelik.UyekayitDuzenleAktivite;
import com.velroto.mobilapp.veritabani.modeller.SinifRecord;

import app.helpers.AppData;
import app.membership.LoginResponseHandler;
import app.helpers.PrefsManager;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.velroto.mobilapp.Yardimci.bekle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UyelikTest {

    private static void yaz(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static UyekayitAktivite kayitFormu(String ad, String mail, String sifre, String tekrar) {
        UyekayitAktivite kayit = Robolectric.buildActivity(UyekayitAktivite.class).setup().get();
        yaz(kayit, R.id.etadsoyad, ad);
        yaz(kayit, R.id.etmail, mail);
        yaz(kayit, R.id.etsifre, sifre);
        yaz(kayit, R.id.etsifretekrari, tekrar);
        return kayit;
    }

    private static void acildi(Activity activity, Class<?> screen) throws Exception {
        // peek leaves the started intent in place, so the get below can still take it and check
        // its class.
        bekle(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(screen.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** Picks a picture in the gallery app, which gives its address and no file path. */
    private static void galeridenSec(Activity activity) {
        // Storage and camera permissions are granted first; item 1 of the avatar dialog is the
        // gallery route, while item 0 is the camera route used in the teacher test.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        activity.findViewById(R.id.llAvatar).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        Intent sec = shadowOf(activity).getNextStartedActivity();
        Uri resim = Uri.parse("content://media/external/images/media/7");
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        // The shadow content resolver serves the 300×300 JPEG for this URI, so the screen can only
        // read the picture by opening the URI the result carries.
        shadowOf(activity.getContentResolver()).registerInputStream(resim, new ByteArrayInputStream(jpeg.toByteArray()));
        shadowOf(activity).receiveResult(sec, Activity.RESULT_OK, new Intent().setData(resim));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int uid() {
        // 0 is the value the tests read after a failed login and after logout.
        return PrefsManager.getInstance().preferences.getInt("uyeuid", 0);
    }

    /** Logs in through the login screen, as that member. */
    static void girisYap(String mail, String sifre) throws Exception {
        UyegirisAktivite giris = Robolectric.buildActivity(UyegirisAktivite.class).setup().get();
        yaz(giris, R.id.etmail, mail);
        yaz(giris, R.id.etsifre, sifre);
        giris.findViewById(R.id.btngirisyap).performClick();
        acildi(giris, AnaActivity.class);
    }

    @Test
    public void studentRegistersAndTheServerKeepsTheMember() throws Exception {
        // The mail has capitals and a trailing space; the later server login with the lowercased,
        // trimmed address still finds the member.
        UyekayitAktivite kayit = kayitFormu("Ayşe Yılmaz", "Ayse@Ornek.com ", "gizli", "gizli");
        galeridenSec(kayit);
        kayit.findViewById(R.id.btnkayitol).performClick();
        acildi(kayit, AnaActivity.class);
        assertTrue(PrefsManager.getInstance().preferences.getString("uyeresim", "").endsWith(".jpg"));

        // With no radio changed, the member is stored as "ogrenci".
        assertTrue(uid() > 1000);
        assertEquals("ogrenci", PrefsManager.getInstance().preferences.getString("uyeturu", ""));
        JSONObject giris = Yardimci.post("giris", "mail", "ayse@ornek.com", "sifre", "gizli");
        assertEquals(uid(), giris.getInt("uid"));
        assertEquals("Ayşe Yılmaz", giris.getString("adsoyad"));
    }

    @Test
    public void teacherRegistersWithACameraPicture() throws Exception {
        UyekayitAktivite kayit = kayitFormu("Hasan Hoca", "hasan@ornek.com", "gizli", "gizli");
        ((RadioButton) kayit.findViewById(R.id.rbhocayim)).setChecked(true);
        shadowOf(kayit.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        Yardimci.kamera(kayit.getPackageManager());

        kayit.findViewById(R.id.llAvatar).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        Intent cek = shadowOf(kayit).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, cek.getAction());
        try (FileOutputStream out = new FileOutputStream(kayit.photoFile)) {
            Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(kayit).receiveResult(cek, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        kayit.findViewById(R.id.btnkayitol).performClick();
        acildi(kayit, AnaActivity.class);
        assertEquals("hoca", PrefsManager.getInstance().preferences.getString("uyeturu", ""));
        String resim = PrefsManager.getInstance().preferences.getString("uyeresim", "");
        assertTrue(resim.endsWith(".jpg"));
        // Fetches the picture from AVATAR_BASE plus the stored name; a 200 shows the upload
        // reached the server.
        okhttp3.Response picture = new okhttp3.OkHttpClient().newCall(
                new okhttp3.Request.Builder().url(AppData.AVATAR_BASE + resim).build()).execute();
        assertEquals(200, picture.code());
    }

    @Test
    public void wrongFormsShowTheirToastAndSendNothing() throws Exception {
        // Each row holds a name, mail, password, repeat and the resource name of the expected
        // toast; a two-letter password gets the same toast as a mismatched repeat.
        String[][] forms = {{"Ali Can", "ali@", "gizli", "gizli", "uyemailolmali"},
                {"Ali Can", "ali@ornek.com", "ab", "ab", "sifreesitdegil"},
                {"Ali Can", "ali@ornek.com", "gizli", "gizle", "sifreesitdegil"}};
        for (String[] form : forms) {
            UyekayitAktivite kayit = kayitFormu(form[0], form[1], form[2], form[3]);
            kayit.findViewById(R.id.btnkayitol).performClick();
            // The toast's string id is looked up by name at run time.
            int toast = kayit.getResources().getIdentifier(form[4], "string", kayit.getPackageName());
            assertEquals(kayit.getString(toast), ShadowToast.getTextOfLatestToast());
        }
        Thread.sleep(200);
        // After a short wait, a server login with the last form's mail and password fails with
        // durum 0, showing that no form created a member.
        assertEquals(0, Yardimci.post("giris", "mail", "ali@ornek.com", "sifre", "gizli").getInt("durum"));
    }

    @Test
    public void loginWithTheWrongPasswordShowsTheServersMessageAndTheRightOneKeepsTheClasses() throws Exception {
        JSONObject yonetici = Yardimci.uye("mudur@ornek.com", "yonetici");
        JSONObject hoca = Yardimci.uye("hoca@ornek.com", "hoca");
        // Creates the class "Sabah" on the server for the teacher, so the correct login later has
        // a class to fetch.
        Yardimci.islem(yonetici, "sinifolustur", "{\"sinifadi\":\"Sabah\",\"temelci\":\"ornekhoca1\","
                + "\"hazirlikci\":\"ornekhoca2\",\"kachatim\":\"3\",\"ezbermodeli\":\"0\"}", hoca.getInt("uid"));

        UyegirisAktivite giris = Robolectric.buildActivity(UyegirisAktivite.class).setup().get();
        yaz(giris, R.id.etmail, "hoca@ornek.com");
        yaz(giris, R.id.etsifre, "yanlis");
        giris.findViewById(R.id.btngirisyap).performClick();
        // The wrong password's toast is the server's own message.
        bekle(() -> "E-posta veya şifre hatalı".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, uid());
        // A success answer built by hand, with durum 1 and uid 7, is still refused: uid stays 0
        // and the girisyapilamadi toast shows.
        new LoginResponseHandler(MembershipManager.getInstance(), "hoca@ornek.com", "gizli")
                .onSuccess(new JSONObject("{\"durum\":1,\"uid\":7,\"uidtoken\":\"t\"}"));
        // apply pushes any pending edit before uid is read again.
        PrefsManager.getInstance().editor.apply();
        assertEquals(0, uid());
        assertEquals(giris.getString(R.string.girisyapilamadi), ShadowToast.getTextOfLatestToast());

        girisYap("hoca@ornek.com", "gizli");
        // The correct login stores the teacher's server uid and brings the class list, with
        // "Sabah" first.
        assertEquals(hoca.getInt("uid"), uid());
        assertEquals("Sabah", SinifRecord.tumSiniflariVer().get(0).adi);
    }

    @Test
    public void passwordResetAnswersForKnownAndUnknownMail() throws Exception {
        Yardimci.uye("ogr@ornek.com", "ogrenci");
        for (String[] mail : new String[][]{{"ogr@ornek.com", "Yeni şifreniz e-posta adresinize gönderildi"},
                {"yok@ornek.com", "Bu e-posta ile kayıtlı üye bulunamadı"}}) {
            SifremiUnuttumActivity sifre = Robolectric.buildActivity(SifremiUnuttumActivity.class).setup().get();
            yaz(sifre, R.id.etmail, mail[0]);
            sifre.findViewById(R.id.btnsifreyenile).performClick();
            bekle(() -> mail[1].equals(ShadowToast.getTextOfLatestToast()));
        }
        // After the reset, the old password "gizli" no longer logs the known member in.
        assertEquals(0, Yardimci.post("giris", "mail", "ogr@ornek.com", "sifre", "gizli").getInt("durum"));
    }

    @Test
    public void profileEditRenamesAndLogoutClearsTheSession() throws Exception {
        Yardimci.uye("veli@ornek.com", "veli");
        girisYap("veli@ornek.com", "gizli");
        UyekayitDuzenleAktivite duzenle = Robolectric.buildActivity(UyekayitDuzenleAktivite.class).setup().get();
        yaz(duzenle, R.id.etadsoyad, "Fatma Demir");
        galeridenSec(duzenle);
        duzenle.findViewById(R.id.btnkayitol).performClick();
        bekle(duzenle::isFinishing);
        assertEquals("Fatma Demir", Yardimci.post("giris", "mail", "veli@ornek.com", "sifre", "gizli").getString("adsoyad"));
        // The new name is stored both on the server and under MEMBER_NAME_KEY, and the picture
        // name still ends in ".jpg".
        assertEquals("Fatma Demir", PrefsManager.getInstance().preferences.getString(AppData.MEMBER_NAME_KEY, ""));
        assertTrue(PrefsManager.getInstance().preferences.getString("uyeresim", "").endsWith(".jpg"));

        UyekayitDuzenleAktivite cikis = Robolectric.buildActivity(UyekayitDuzenleAktivite.class).setup().get();
        // Logout goes through the menu item and then the confirm dialog's positive button.
        cikis.onOptionsItemSelected(new RoboMenuItem(R.id.menu_cikisyap));
        Yardimci.dialog().getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals(0, uid());
        // The name is stored as empty rather than removed, since the default "x" is not returned;
        // "cihazid1" is kept after logout.
        assertEquals("", PrefsManager.getInstance().preferences.getString(AppData.MEMBER_NAME_KEY, "x"));
        assertTrue(cikis.isFinishing());
        assertNotEquals(null, PrefsManager.getInstance().preferences.getString("cihazid1", null));
    }
}
