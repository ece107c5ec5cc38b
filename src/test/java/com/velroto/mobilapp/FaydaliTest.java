/*
 * Tests the useful documents and videos screens reached from the individual study tab. bireysel
 * opens AnaActivity, taps an entry on its first tab and returns the controller. Yardimci.ac then
 * continues in the activity that the previous controller started. The document test follows a
 * chosen file to a view intent and fetches that file from the local server. The video test opens
 * the second video and moves forward and back.
 */
package com.velroto.mobilapp;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;


import com.velroto.mobilapp.aktiviteler.AnaActivity;
import com.velroto.mobilapp.aktiviteler.VideoPlayerActivity;
import com.velroto.mobilapp.faydalilar.FaydaliDokumanlarActivity;
import com.velroto.mobilapp.faydalilar.FaydaliLinklerListesiActivity;
import com.velroto.mobilapp.faydalilar.FaydaliVideolarActivity;
import com.velroto.mobilapp.faydalilar.FaydaliVideolarListesiActivity;

import app.helpers.PrefsManager;


import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static com.velroto.mobilapp.Yardimci.ac;
import static com.velroto.mobilapp.Yardimci.dokun;
import static com.velroto.mobilapp.Yardimci.satir;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class FaydaliTest {

    /** The individual study tab, with that entry tapped. */
    private static ActivityController<AnaActivity> bireysel(int giris) {
        PrefsManager.getInstance().editor.putBoolean("ilkmmesajj", true).commit();
        ActivityController<AnaActivity> ana = Robolectric.buildActivity(AnaActivity.class).setup();
        // The entry is tapped with performClick, so the started category screen is queued on
        // AnaActivity for Yardimci.ac to pick up.
        ana.get().tabItems.get(0).fragment.getView().findViewById(giris).performClick();
        return ana;
    }

    @Test
    public void dokumanKategorisindenSecilenDosyaSunucudanAcilir() throws Exception {
        ActivityController<FaydaliDokumanlarActivity> kategoriler = ac(bireysel(R.id.llfaydalilinkler), FaydaliDokumanlarActivity.class);
        kategoriler.get().findViewById(R.id.llsunumlar).performClick();
        FaydaliLinklerListesiActivity liste = ac(kategoriler, FaydaliLinklerListesiActivity.class).get();
        // The presentations category lists four documents.
        assertEquals(4, liste.recyclerView.getAdapter().getItemCount());

        dokun(satir(liste.recyclerView, 1).findViewById(R.id.csitem));
        Intent acilan = shadowOf(liste).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, acilan.getAction());
        // The file address lies under dosyalar/dokumanlar/ of the server base. Fetching it with a
        // plain client must return 200, so the file is actually served.
        assertTrue(acilan.getDataString().startsWith(Yardimci.ADRES + "dosyalar/dokumanlar/"));
        try (Response cevap = new OkHttpClient().newCall(new Request.Builder().url(acilan.getDataString()).build()).execute()) {
            assertEquals(200, cevap.code());
        }
    }

    @Test
    public void videoKategorisindenSecilenVideoOynaticidaIleriGeriGezilir() {
        ActivityController<FaydaliVideolarActivity> kategoriler = ac(bireysel(R.id.llfaydalivideolar), FaydaliVideolarActivity.class);
        // The category screen's action bar title is the faydalivideolar string.
        assertEquals(kategoriler.get().getString(R.string.faydalivideolar), kategoriler.get().getSupportActionBar().getTitle());
        kategoriler.get().findViewById(R.id.llmotivasyon).performClick();
        ActivityController<FaydaliVideolarListesiActivity> liste = ac(kategoriler, FaydaliVideolarListesiActivity.class);
        // The titles of rows 1 and 2 are read from the list before tapping, so the expected player
        // titles come from the list, not from fixed strings.
        View ikinci = satir(liste.get().recyclerView, 1);
        String baslik = ((TextView) ikinci.findViewById(R.id.tvBaslik)).getText().toString();
        String sonraki = ((TextView) satir(liste.get().recyclerView, 2).findViewById(R.id.tvBaslik)).getText().toString();

        dokun(ikinci.findViewById(R.id.csitem));
        VideoPlayerActivity oynatici = ac(liste, VideoPlayerActivity.class).get();
        assertEquals(baslik, oynatici.tvVideoAdi.getText().toString());
        oynatici.btnileri.performClick();
        assertEquals(sonraki, oynatici.tvVideoAdi.getText().toString());
        // Runs pending main-looper work from the forward move before going back. Back must return
        // to the tapped video's title.
        shadowOf(Looper.getMainLooper()).idle();
        oynatici.btngeri.performClick();
        assertEquals(baslik, oynatici.tvVideoAdi.getText().toString());
    }
}
