package com.velroto.mobilapp;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.recycler.BaseItemAdapter;

import com.afollestad.materialdialogs.MaterialDialog;

import app.helpers.PrefsManager;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Test helpers: calls to the server the test runs, waiting for the app's answers, and taps. */
final class Yardimci {
    static final String ADRES = System.getProperty("mobilapp.sunucu");

    /** A form POST to the server, as the app sends them. */
    static JSONObject post(String path, String... fields) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < fields.length; i += 2) {
            form.add(fields[i], fields[i + 1]);
        }
        Request request = new Request.Builder().url(ADRES + path).post(form.build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return new JSONObject(response.body().string());
        }
    }

    /** A new member; its answer holds uid and uidtoken. */
    static JSONObject uye(String mail, String uyeturu) throws Exception {
        return post("kayit", "adsoyad", "Üye " + uyeturu, "mail", mail, "sifre", "gizli", "uyeturu", uyeturu,
                "kurumadi", "Merkez Kursu");
    }

    /** A manager's class with a teacher and a student in it: {manager, teacher, student, class id}. */
    static JSONObject[] sinif() throws Exception {
        JSONObject yonetici = uye("mudur@ornek.com", "yonetici");
        JSONObject hoca = uye("hoca@ornek.com", "hoca");
        JSONObject ogrenci = uye("ogrenci@ornek.com", "ogrenci");
        JSONObject sinif = islem(yonetici, "sinifolustur", "{\"sinifadi\":\"Sabah\",\"temelci\":\"ornekhoca1\","
                + "\"hazirlikci\":\"ornekhoca2\",\"kachatim\":\"2\",\"ezbermodeli\":\"0\"}", hoca.getInt("uid"));
        islem(hoca, "ogrenciekle", sinif.getInt("id") + "|" + ogrenci.getInt("uid"), -1);
        return new JSONObject[]{yonetici, hoca, ogrenci, sinif};
    }

    /** A lesson or review ("tekrar") recording the student sends, as the recorder does. */
    static JSONObject kayit(JSONObject ogrenci, String tur) throws Exception {
        MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("token", ogrenci.getString("uidtoken")).addFormDataPart("uid", "" + ogrenci.getInt("uid"))
                .addFormDataPart("tur", tur)
                .addFormDataPart("ses", "kayit.wav", RequestBody.create(MediaType.get("audio/wav"), new byte[44])).build();
        Request request = new Request.Builder().url(ADRES + "kayityukle").post(body).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return new JSONObject(response.body().string());
        }
    }

    /** The screen the one below started, opened over it as on a device: the one below pauses, then stops. */
    static <T extends Activity> ActivityController<T> ac(ActivityController<?> alttaki, Class<T> type) {
        Intent intent = shadowOf(alttaki.get()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        alttaki.pause();
        ActivityController<T> acilan = Robolectric.buildActivity(type, intent).setup();
        alttaki.stop();
        shadowOf(Looper.getMainLooper()).idle();
        return acilan;
    }

    /** The screen on top closes and the one below comes back. */
    static void don(ActivityController<?> ustteki, ActivityController<?> alttaki) {
        ustteki.pause();
        alttaki.restart().resume();
        ustteki.stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The device's session of that member, as logging in keeps it. */
    static void oturum(JSONObject uye, String uyeturu) throws Exception {
        PrefsManager.getInstance().editor.putInt("uyeuid", uye.getInt("uid")).putString("UYE_UID_TOKEN", uye.getString("uidtoken"))
                .putString("uyeturu", uyeturu).putBoolean("ilkmmesajj", true).commit();
    }

    /** An islem of the generic operation, sent as member. */
    static JSONObject islem(JSONObject member, String islem, String stringData, int intData) throws Exception {
        return post("api", "uid", "" + member.getInt("uid"), "jwttoken", member.getString("uidtoken"), "islem", islem,
                "stringData", stringData, "intData", "" + intData);
    }

    /** The device's camera app, which answers the app's picture requests. */
    static void kamera(PackageManager packages) {
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "kamera";
        camera.activityInfo.name = "kamera.Cek";
        shadowOf(packages).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
    }

    /** A finger tap on the middle of the view, given to its window as the screen would. */
    static void dokun(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the screen draw, so a pager's scrolling settles as it does on a device. */
    static void yerles(Activity screen) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        screen.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The row view at that position, once the list has laid out. */
    static View satir(RecyclerView list, int row) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return list.getLayoutManager().findViewByPosition(row);
    }

    /** The rows the list shows, its empty view aside. */
    static int satirlar(RecyclerView list) {
        BaseItemAdapter adapter = (BaseItemAdapter) list.getAdapter();
        return adapter.getItemViewType(0) == BaseItemAdapter.EMPTY_VIEW ? 0 : adapter.getItemCount();
    }

    static String metin(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The dialog shown last. */
    static MaterialDialog dialog() {
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    /** Runs the main looper until the condition holds, while answers arrive from the network. */
    static void bekle(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }
}
