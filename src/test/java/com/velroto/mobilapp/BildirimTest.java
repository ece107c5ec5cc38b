/*
 * Tests how push messages and push tokens reach the app. A data message built by mesaj is handed
 * to a newly created messaging service. If it has a title and body, a notification is posted. In
 * either case its islem value is passed on, so an open teacher profile reloads its student list.
 * Each test signs in through Yardimci against the per-test server and changes server state through
 * Yardimci.islem before the message arrives. Notifications are read back from Robolectric's shadow
 * notification manager.
 */
package com.velroto.mobilapp;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import com.google.android.gms.tasks.Tasks;
import com.google.firebase.iid.InstanceIdResult;
import com.google.firebase.messaging.RemoteMessage;
import com.velroto.mobilapp.aktiviteler.AnaActivity;
import com.velroto.mobilapp.aktiviteler.Splash;
import com.velroto.mobilapp.fragments.ProfilFragment;
import com.velroto.mobilapp.servisler.MyFirebaseMessagingService;
import com.velroto.mobilapp.uyelik.MembershipManager;

import app.membership.FirebaseTokenListener;

import java.util.ArrayList;
import java.util.List;

import networking.NetworkClient;
import okhttp3.FormBody;
import okhttp3.Response;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static com.velroto.mobilapp.Yardimci.bekle;
import static com.velroto.mobilapp.Yardimci.satirlar;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class BildirimTest {

    /** A data message as the messaging host hands it to the service. */
    private static void mesaj(String... veri) {
        // veri must hold an even count of strings, alternating key and value: ("islem",
        // "ogrencilistesiniyenile") adds one data pair, and an odd count would read past the end
        // at veri[i + 1].
        RemoteMessage.Builder message = new RemoteMessage.Builder("1234@fcm.googleapis.com");
        for (int i = 0; i < veri.length; i += 2) {
            message.addData(veri[i], veri[i + 1]);
        }
        // Each call builds and creates a new service instance and calls onMessageReceived on it
        // directly, as the messaging host would.
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onMessageReceived(message.build());
    }

    private static List<Notification> bildirimler() {
        // Returns every notification posted so far through the app's notification manager.
        // Robolectric resets its shadows between tests, so the list starts empty in each test.
        return shadowOf((NotificationManager) MyApplication.instance.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    @Test
    public void bildirimSplashiAcarVeIslemiOgrenciListesiniYeniler() throws Exception {
        // The tests use index 1 of this array as the teacher, index 2 as a student (uid, uidtoken)
        // and index 3 as the class (id).
        JSONObject[] sinif = Yardimci.sinif();
        Yardimci.oturum(sinif[1], "hoca");
        ActivityController<AnaActivity> ana = Robolectric.buildActivity(AnaActivity.class).setup();
        ProfilFragment profil = (ProfilFragment) ana.get().tabItems.get(0).fragment;
        // The profile starts with one student row. The new member is attached on the server only,
        // so the list can reach two rows only if the app reloads it after the message.
        bekle(() -> satirlar(profil.recyclerView) == 1);
        JSONObject yeni = Yardimci.uye("yeni@ornek.com", "ogrenci");
        // The ogrenciekle argument is "classId|memberUid".
        Yardimci.islem(sinif[1], "ogrenciekle", sinif[3].getInt("id") + "|" + yeni.getInt("uid"), -1);

        mesaj("title", "Yeni öğrenci", "body", "Sınıfınıza bir öğrenci katıldı", "islem", "ogrencilistesiniyenile");
        // get(0) relies on this message being the only notification posted in the test.
        Notification bildirim = bildirimler().get(0);
        assertEquals("Yeni öğrenci", bildirim.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Sınıfınıza bir öğrenci katıldı", bildirim.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // Tapping the notification opens Splash, not AnaActivity. The saved intent inside the
        // PendingIntent shows which component it targets.
        assertEquals(Splash.class.getName(), shadowOf(bildirim.contentIntent).getSavedIntent().getComponent().getClassName());
        bekle(() -> satirlar(profil.recyclerView) == 2);
    }

    @Test
    public void basliksizMesajBildirimGostermedenIslemiIletir() throws Exception {
        JSONObject[] sinif = Yardimci.sinif();
        Yardimci.oturum(sinif[1], "hoca");
        ActivityController<AnaActivity> ana = Robolectric.buildActivity(AnaActivity.class).setup();
        ProfilFragment profil = (ProfilFragment) ana.get().tabItems.get(0).fragment;
        bekle(() -> satirlar(profil.recyclerView) == 1);
        // The ogrenciyicikart argument is in the reverse order, "studentUid|classId". The student
        // is removed on the server only, so the drop to zero rows proves the app reloaded the
        // list.
        Yardimci.islem(sinif[1], "ogrenciyicikart", sinif[2].getInt("uid") + "|" + sinif[3].getInt("id"), -1);

        // With no title or body the message must post nothing, yet its islem must still reach the
        // open profile.
        mesaj("islem", "ogrencilistesiniyenile");
        assertEquals(0, bildirimler().size());
        bekle(() -> satirlar(profil.recyclerView) == 0);
    }

    @Test
    public void yeniTokenGirisliUyeIcinSunucuyaGider() throws Exception {
        Yardimci.oturum(Yardimci.uye("ogrenci@ornek.com", "ogrenci"), "ogrenci");
        List<String> cevaplar = new ArrayList<>();
        // Wraps the shared client so that each request whose form has islem=fbtokenguncelle
        // records its reply. peekBody reads up to 1000 bytes without consuming the response the
        // app still reads. The cast assumes every request sent meanwhile has a form body.
        NetworkClient.httpClient = NetworkClient.httpClient.newBuilder().addInterceptor(chain -> {
            Response response = chain.proceed(chain.request());
            FormBody form = (FormBody) chain.request().body();
            for (int i = 0; i < form.size(); i++) {
                if (form.name(i).equals("islem") && form.value(i).equals("fbtokenguncelle")) {
                    cevaplar.add(response.peekBody(1000).string());
                }
            }
            return response;
        }).build();

        InstanceIdResult token = new InstanceIdResult() {
            @Override
            public String getId() {
                return "cihaz";
            }

            @Override
            public String getToken() {
                return "yeni-token";
            }
        };
        // The task is already complete, so the listener gets the token at once. For a signed-in
        // student it must post exactly one fbtokenguncelle, the reply must have durum 1, and the
        // token must be stored.
        new FirebaseTokenListener(MembershipManager.getInstance()).onComplete(Tasks.forResult(token));
        bekle(() -> cevaplar.size() == 1);
        assertEquals(1, new JSONObject(cevaplar.get(0)).getInt("durum"));
        assertEquals("yeni-token", MembershipManager.getInstance().getPushToken());

        // The test expects a uid of 0 to make the listener skip the server.
        MembershipManager.getInstance().prefs.editor.putInt("uyeuid", 0).commit();
        new FirebaseTokenListener(MembershipManager.getInstance()).onComplete(Tasks.forResult(token));
        // A missing request cannot be awaited, so the test sleeps, drains the main looper and then
        // checks that no second reply was recorded.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, cevaplar.size());
    }
}
