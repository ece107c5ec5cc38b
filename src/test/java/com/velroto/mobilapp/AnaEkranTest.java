/*
 * Robolectric tests of the main screen and the study-model screen. Each test writes member
 * preferences through uye and then builds a fresh AnaActivity, which reads them during setup. The
 * tests then check the bottom tabs, the title, the options menu or the spinners. Within a test the
 * activity sees a later preference change only through a rebuild or a sticky event.
 */
package com.velroto.mobilapp;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.Spinner;


import com.afollestad.materialdialogs.DialogAction;
import com.velroto.mobilapp.aktiviteler.AnaActivity;
import com.velroto.mobilapp.aktiviteler.EgitimModelSecAktivite;
import com.velroto.mobilapp.aktiviteler.GelenMesajlarActivity;
import com.velroto.mobilapp.aktiviteler.KuranActivity;
import com.velroto.mobilapp.aktiviteler.SinifOlusturAktivite;
import com.velroto.mobilapp.fragments.BireyselFragment;
import com.velroto.mobilapp.fragments.HatimFragment;

import app.helpers.PrefsManager;
import app.progress.ProgressEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class AnaEkranTest {

    /**
     * Sets the member. An empty type means no login and gets uid 0; any other type gets 1001.
     * commit writes at once, so the activity built next reads the values.
     */
    private static void uye(String uyeturu, int sinifim, String bulunitebir, String bulunite) {
        PrefsManager.getInstance().editor.putString("uyeturu", uyeturu).putInt("uyeuid", uyeturu.isEmpty() ? 0 : 1001).putInt("sinifim", sinifim)
                .putString("bulunitebir", bulunitebir).putString("bulunite", bulunite).putBoolean("ilkmmesajj", true).commit();
    }

    /**
     * Lists each bottom tab as "title:fragment class", e.g. "Hatim:HatimFragment", so one
     * comparison checks both the tab order and each tab's fragment.
     */
    private static List<String> sekmeler(AnaActivity ana) {
        List<String> tabs = new ArrayList<>();
        for (int i = 0; i < ana.bottomNavigation.getItemsCount(); i++) {
            tabs.add(ana.bottomNavigation.getItem(i).getTitle(ana) + ":" + ana.tabItems.get(i).fragment.getClass().getSimpleName());
        }
        return tabs;
    }

    @Test
    public void tabsFollowTheRoleAndThePhase() {
        // Columns are member type, sinifim, bulunitebir, bulunite, expected tabs and expected
        // title. For example, a student with sinifim 4 and bulunite "hatim" gets a Hatim tab
        // first, while a hoca gets only the profile tab.
        Object[][] cases = {
                {"", 0, "", "temel", List.of("Ana Sayfa:BireyselFragment", "Öğrenci Takip:ProfilFragment"), "Ana Sayfa"},
                {"ogrenci", 0, "hazirlik", "temel", List.of("Hazırlık Eğitimi:VideoFragment", "Öğrenci Takip:ProfilFragment"), "Hazırlık Eğitimi"},
                {"ogrenci", 0, "ezber", "ezber", List.of("Ezber:EzberFragment", "Öğrenci Takip:ProfilFragment"), "Ezber"},
                {"ogrenci", 4, "", "hatim", List.of("Hatim:HatimFragment", "Öğrenci Takip:ProfilFragment"), "Hatim"},
                {"hoca", 0, "", "temel", List.of("Öğrenci Takip:ProfilFragment"), "Öğrenci Takip"}};
        for (Object[] c : cases) {
            uye((String) c[0], (Integer) c[1], (String) c[2], (String) c[3]);
            // A new activity for each row picks up the preferences just written.
            AnaActivity ana = Robolectric.buildActivity(AnaActivity.class).setup().get();
            assertEquals(c[4], sekmeler(ana));
            assertEquals(c[5], ana.getTitle());
            // The bar shows only with more than one tab: one tab gives GONE and two give VISIBLE.
            assertEquals(sekmeler(ana).size() > 1 ? View.VISIBLE : View.GONE, ana.bottomNavigation.getVisibility());
        }
    }

    @Test
    public void barHiddenForOneTabShowsAgainWhenTheTabsAreRebuiltWithTwo() {
        uye("hoca", 0, "", "temel");
        AnaActivity ana = Robolectric.buildActivity(AnaActivity.class).setup().get();
        assertEquals(View.GONE, ana.bottomNavigation.getVisibility());
        uye("ogrenci", 0, "", "temel");
        // The activity is not rebuilt. The sticky "tablariyenidenolustur" event posted after the
        // preference change has to rebuild its tabs, and the bar must come back with two items.
        EventBus.getDefault().postSticky(new ProgressEvent("tablariyenidenolustur"));
        assertEquals(View.VISIBLE, ana.bottomNavigation.getVisibility());
        assertEquals(2, ana.bottomNavigation.getItemsCount());
    }

    @Test
    public void pickingAUnitShowsItsTabAndBackReturnsToThePicker() {
        uye("", 0, "", "temel");
        AnaActivity ana = Robolectric.buildActivity(AnaActivity.class).setup().get();
        // Without a login, the first tab shows the unit picker. Tapping llHatim must store "hatim"
        // as bulunite and swap that tab's fragment for HatimFragment.
        ana.tabItems.get(0).fragment.getView().findViewById(R.id.llHatim).performClick();
        assertEquals("hatim", PrefsManager.getInstance().preferences.getString("bulunite", ""));
        assertEquals(HatimFragment.class, ana.tabItems.get(0).fragment.getClass());
        assertEquals("Hatim", ana.getTitle());

        // Back from a unit must return to the picker without finishing the activity. The "x"
        // default proves that bulunitebir holds an empty string rather than being absent.
        ana.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(BireyselFragment.class, ana.tabItems.get(0).fragment.getClass());
        assertEquals("", PrefsManager.getInstance().preferences.getString("bulunitebir", "x"));
        assertFalse(ana.isFinishing());
    }

    @Test
    public void eachRolesMenuOpensItsScreens() {
        // Columns are member type, sinifim, expected menu item ids in order, and the activity each
        // item opens. A student with sinifim 0 gets a settings item leading to the study-model
        // screen.
        Object[][] cases = {
                {"yonetici", 0, List.of(R.id.menu_olustur, R.id.menu_kuranoku, R.id.menu_mesajlar),
                        List.of(SinifOlusturAktivite.class, KuranActivity.class, GelenMesajlarActivity.class)},
                {"ogrenci", 2, List.of(R.id.menu_kuranoku, R.id.menu_mesajlar), List.of(KuranActivity.class, GelenMesajlarActivity.class)},
                {"veli", 0, List.of(R.id.menu_kuranoku, R.id.menu_mesajlar), List.of(KuranActivity.class, GelenMesajlarActivity.class)},
                {"ogrenci", 0, List.of(R.id.menu_girissiz_ayarlar, R.id.menu_kuranoku), List.of(EgitimModelSecAktivite.class, KuranActivity.class)}};
        for (Object[] c : cases) {
            uye((String) c[0], (Integer) c[1], "", "temel");
            AnaActivity ana = Robolectric.buildActivity(AnaActivity.class).setup().get();
            Menu menu = new RoboMenu(ana);
            ana.onCreateOptionsMenu(menu);
            List<?> ids = (List<?>) c[2];
            assertEquals(ids.size(), menu.size());
            for (int i = 0; i < ids.size(); i++) {
                assertEquals(ids.get(i), menu.getItem(i).getItemId());
                // Each selection must start exactly the listed activity. The next started intent
                // is taken from the shadow, so the items are checked one at a time.
                ana.onOptionsItemSelected(menu.getItem(i));
                Intent opened = shadowOf(ana).getNextStartedActivity();
                assertEquals(((Class<?>) ((List<?>) c[3]).get(i)).getName(), opened.getComponent().getClassName());
            }
        }
    }

    @Test
    public void studyModelIsSavedAfterTheConfirmAndRestoredLocked() {
        ActivityController<EgitimModelSecAktivite> controller = Robolectric.buildActivity(EgitimModelSecAktivite.class).setup();
        EgitimModelSecAktivite model = controller.get();
        model.spinnerTemel.setSelection(1);
        model.spinnerHazirlik.setSelection(2);
        model.spinnerHatim.setSelection(6);
        model.spinnerEzber.setSelection(3);
        model.findViewById(R.id.btnolustur).performClick();
        // The save waits on the confirm dialog that btnolustur opens, and its positive button is
        // pressed through Yardimci.
        Yardimci.dialog().getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals(AnaActivity.class.getName(), shadowOf(model).getNextStartedActivity().getComponent().getClassName());
        assertEquals("egitmenb", PrefsManager.getInstance().preferences.getString("temelcihoca", ""));
        assertEquals("egitmend", PrefsManager.getInstance().preferences.getString("hazirlikcihoca", ""));
        // tophatim is expected to be the hatim position plus one: position 6 gives 7.
        assertEquals(7, PrefsManager.getInstance().preferences.getInt("tophatim", 0));

        // A second activity reads the saved choices back. Each spinner must show the position
        // picked above (temel 1, hazirlik 2, hatim 6, ezber 3), and the hatim and ezber spinners
        // must be disabled.
        EgitimModelSecAktivite again = Robolectric.buildActivity(EgitimModelSecAktivite.class).setup().get();
        for (Spinner spinner : new Spinner[]{again.spinnerTemel, again.spinnerHazirlik, again.spinnerHatim, again.spinnerEzber}) {
            assertEquals(spinner == again.spinnerTemel ? 1 : spinner == again.spinnerHazirlik ? 2 : spinner == again.spinnerHatim ? 6 : 3,
                    spinner.getSelectedItemPosition());
        }
        assertFalse(again.spinnerHatim.isEnabled());
        assertFalse(again.spinnerEzber.isEnabled());
    }
}
