package com.velroto.mobilapp;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Test helpers: calls to the server the test runs, and waiting for the app's answers. */
final class Sunucuya {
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

    /** An islem of the generic operation, sent as member. */
    static JSONObject islem(JSONObject member, String islem, String stringData, int intData) throws Exception {
        return post("api", "uid", "" + member.getInt("uid"), "jwttoken", member.getString("uidtoken"), "islem", islem,
                "stringData", stringData, "intData", "" + intData);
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
