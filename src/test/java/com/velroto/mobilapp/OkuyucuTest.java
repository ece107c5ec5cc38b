/*
 * Drives the Quran reader in Robolectric and checks which page it shows, its header texts, the
 * three index tabs and what a tap on the page does. Every test gets its reader from okuyucu, which
 * stores a page under "shno", opens the main screen, picks the reading menu item and builds the
 * reader from the intent that screen starts. The helpers surukle, cevir, fihrist and git then feed
 * touches and clicks to that reader. Assertions read the current page, the title and range text
 * views, and the verse groups of the current page fragment. The first test shows that the page
 * left on screen is stored and comes back on the next open.
 */
package com.velroto.mobilapp;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.contrarywind.view.WheelView;
import com.velroto.mobilapp.aktiviteler.AnaActivity;
import com.velroto.mobilapp.aktiviteler.KuranActivity;
import com.velroto.mobilapp.fragments.KuranFragment;
import com.velroto.mobilapp.kuran.FragmentFihristCuz;
import com.velroto.mobilapp.kuran.FragmentFihristSayfa;
import com.velroto.mobilapp.kuran.FragmentFihristSure;

import app.helpers.PrefsManager;
import app.progress.VerseGroup;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;

import static com.velroto.mobilapp.Yardimci.dokun;
import static com.velroto.mobilapp.Yardimci.yerles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class OkuyucuTest {

    /** The reader as the main screen's menu opens it, with that page kept from before. */
    private static ActivityController<KuranActivity> okuyucu(int sayfa) {
        // A negative page writes nothing, so the reader opens on whatever page is already stored;
        // the first test passes -1 to read back the page saved when the previous reader closed.
        if (sayfa >= 0) {
            PrefsManager.getInstance().editor.putInt("shno", sayfa).commit();
        }
        // Stored as true before either screen is created, so every reader built by this helper
        // starts with that flag set.
        PrefsManager.getInstance().editor.putBoolean("ilkmmesajj", true).commit();
        ActivityController<AnaActivity> ana = Robolectric.buildActivity(AnaActivity.class).setup();
        // The reader is not built from a hand-made intent: selecting the menu item on the main
        // screen yields the intent the app itself sends, and that intent is used below.
        ana.get().onOptionsItemSelected(new RoboMenuItem(R.id.menu_kuranoku));
        Intent acilan = shadowOf(ana.get()).getNextStartedActivity();
        // The main screen is paused before the reader is set up and stopped only after it, the
        // same order as a real switch between screens.
        ana.pause();
        ActivityController<KuranActivity> okuyucu = Robolectric.buildActivity(KuranActivity.class, acilan).setup();
        ana.stop();
        yerles(okuyucu.get());
        return okuyucu;
    }

    /** A finger drags across the middle of the view from x to x. */
    private static void surukle(KuranActivity a, View view, float from, float to) {
        // Every event shares the down time t; the moves are 10 ms apart and the up comes at t +
        // 110.
        long t = SystemClock.uptimeMillis();
        // Events go to the root view, so x and y are root coordinates; y is half of the pager's
        // own height.
        float y = view.getHeight() / 2f;
        View root = view.getRootView();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, y, 0));
        // Ten equal moves: a drag from 50 to 250 puts them at 70, 90, … 250, so the pager sees
        // both distance and speed.
        for (int i = 1; i <= 10; i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, from + (to - from) * i / 10, y, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, to, y, 0));
        yerles(a);
    }

    /** A finger turns the wheel, whose text is sp large, that many rows down the list. */
    private static void cevir(WheelView wheel, float sp, int rows) {
        // One row is taken as twice the text size in pixels; for example 15 sp at a density of 1
        // is 30 px, so 1000 rows is a 30000 px drag.
        float row = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, wheel.getResources().getDisplayMetrics()) * 2f;
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 0, 0));
        // Only a down and an up 50 ms apart, the up rows × row above the start, so the wheel gets
        // one fast upward fling.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, -rows * row, 0));
    }

    /** Opens the index on that tab and hands back the tab's page. */
    private static Object fihrist(KuranActivity a, int tab) {
        a.findViewById(R.id.btnFihrist).performClick();
        a.tabViewFihrist.getTabAt(tab).select();
        // Idles the main looper so the tab change and any posted work finish before the page
        // object is fetched.
        shadowOf(Looper.getMainLooper()).idle();
        // The page object comes from the pager's adapter at the tab's own position, and callers
        // cast it to that tab's fragment class.
        return a.vpFihrist.getAdapter().instantiateItem(a.vpFihrist, tab);
    }

    private static void git(KuranActivity a) {
        a.findViewById(R.id.btnFihristGit).performClick();
        yerles(a);
    }

    @Test
    public void kaldigiSayfadaAcilirOkVeKaydirmaylaDonerSonSayfaSaklanir() {
        ActivityController<KuranActivity> okuyucu = okuyucu(49);
        KuranActivity a = okuyucu.get();
        assertEquals(49, a.getCurrentPage());
        assertEquals("Âl-i İmrân", a.tvSureadi.getText().toString());
        assertEquals("Sayfa 49 - Cüz 3", a.tvAyetAraligi.getText().toString());

        // The left arrow moves forward, 49 to 50, and a drag to the right does the same below; two
        // drags to the left then end on 48.
        a.findViewById(R.id.btnSolaGit).performClick();
        yerles(a);
        assertEquals("Sayfa 50 - Cüz 3", a.tvAyetAraligi.getText().toString());
        a.findViewById(R.id.btnSagaGit).performClick();
        yerles(a);
        assertEquals(49, a.getCurrentPage());
        surukle(a, a.viewPager, 50, 250);
        assertEquals(50, a.getCurrentPage());
        surukle(a, a.viewPager, 250, 50);
        surukle(a, a.viewPager, 250, 50);
        assertEquals("Sayfa 48 - Cüz 3", a.tvAyetAraligi.getText().toString());

        okuyucu.pause().stop().destroy();
        // The first reader is fully destroyed before the second opens without a page, which must
        // come back as 48.
        assertEquals(48, okuyucu(-1).get().getCurrentPage());
    }

    @Test
    public void sayfaninSuresiIlkAyetinden_cuzuYirmiserSayfadan() {
        KuranActivity a = okuyucu(603).get();
        assertEquals("İhlâs", a.tvSureadi.getText().toString());
        assertEquals("Sayfa 603 - Cüz 30", a.tvAyetAraligi.getText().toString());
        // Page 20 is still cüz 1 and page 21 is cüz 2, so the boundary falls between them.
        a = okuyucu(20).get();
        assertEquals("Sayfa 20 - Cüz 1", a.tvAyetAraligi.getText().toString());
        a.findViewById(R.id.btnSolaGit).performClick();
        yerles(a);
        assertEquals("Sayfa 21 - Cüz 2", a.tvAyetAraligi.getText().toString());
    }

    @Test
    public void sureSekmesiAdlaBulurAyetSayisiniAsmazVeAyetiIsaretler() {
        KuranActivity a = okuyucu(0).get();
        FragmentFihristSure sure = (FragmentFihristSure) fihrist(a, 0);
        sure.etSureadiylasuz.setText("bakara");
        // A 1000-row turn goes far past any sura's length, leaving the wheel on Bakara's last
        // ayah, 286, which is on page 48.
        cevir(sure.whellAyet, 15, 1000);
        git(a);

        assertEquals(48, a.getCurrentPage());
        assertEquals("Bakara", a.tvSureadi.getText().toString());
        KuranFragment sayfa = a.getCurrentFragment();
        VerseGroup son = sayfa.verseGroups.get(sayfa.verseGroups.size() - 1);
        assertEquals(286, son.ayah);
        // The chosen ayah's box carries tag 5, while the first group on the page keeps 0.
        assertEquals(5, son.boxes.get(0).view.getTag());
        assertEquals(0, sayfa.verseGroups.get(0).boxes.get(0).view.getTag());
        assertTrue(son.boxes.get(0).width > son.boxes.get(0).height);
    }

    @Test
    public void sayfaSekmesiYazilanSayfayaGider() {
        KuranActivity a = okuyucu(0).get();
        FragmentFihristSayfa sayfa = (FragmentFihristSayfa) fihrist(a, 1);
        sayfa.etShno.setText("300");
        git(a);
        assertEquals(300, a.getCurrentPage());
        // After going, the index frame is hidden.
        assertEquals(View.GONE, a.llFihristCerceve.getVisibility());
    }

    @Test
    public void cuzSekmesiCuzunSayfalarindanGider() {
        KuranActivity a = okuyucu(0).get();
        FragmentFihristCuz cuz = (FragmentFihristCuz) fihrist(a, 2);
        // Two rows on the cüz wheel and three on the page wheel land on page 44 in cüz 3.
        cevir(cuz.wheelCuz, 16, 2);
        cevir(cuz.wheellSayfa, 15, 3);
        git(a);
        assertEquals(44, a.getCurrentPage());
        assertEquals("Sayfa 44 - Cüz 3", a.tvAyetAraligi.getText().toString());
    }

    @Test
    public void sayfayaDokunmakMenuyuKapatipAcar() {
        KuranActivity a = okuyucu(10).get();
        View ayet = a.getCurrentFragment().verseGroups.get(3).boxes.get(0).view;
        // Two taps on the same ayah hide and then show the menu layer again, so each tap toggles
        // it.
        dokun(ayet);
        yerles(a);
        assertEquals(View.GONE, a.llMenuKatmani.getVisibility());
        dokun(ayet);
        yerles(a);
        assertEquals(View.VISIBLE, a.llMenuKatmani.getVisibility());
    }
}
