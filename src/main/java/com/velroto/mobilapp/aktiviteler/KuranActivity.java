/*
 * Shows a paged Quran reader whose pager runs in reverse, so page p sits at pager item 604 minus
 * p. Users move through pages with an index overlay, arrow buttons, intent extras, index callbacks
 * and bus events. Taps on ayah groups arrive as sticky EventBus events, handled on the main thread
 * while the activity is started. Depending on the event, a tap toggles the menu layer, starts a
 * bottom-bar repeat queue, or grows or shrinks a contiguous selection. Closing a selection turns
 * the chosen groups into AyetTekrarModel entries that the bottom bar plays. The current page is
 * saved on pause and restored at the next creation when the intent brings no page.
 */
package com.velroto.mobilapp.aktiviteler;

import app.ui.FihristPagerAdapter;
import app.ui.KuranPagerAdapter;
import app.ui.KuranPageChangeListener;
import app.ui.HatimTimer;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import app.helpers.FadeHelper;
import app.helpers.PrefsManager;
import app.progress.VerseBox;
import app.progress.VerseGroup;
import app.progress.Phase;
import app.progress.PositionIndex;
import app.progress.ProgressEvent;
import app.progress.ProgressManager;

import base.BaseActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velroto.mobilapp.MyApplication;
import com.velroto.mobilapp.R;
import com.velroto.mobilapp.fragments.KuranFragment;
import com.velroto.mobilapp.veritabani.AyetBilgi;
import com.velroto.mobilapp.veritabani.AyetTekrarModel;
import com.velroto.mobilapp.veritabani.Datalar;
import com.velroto.mobilapp.veritabani.DatalarAyet;
import com.velroto.mobilapp.view.AltbarView;
import com.google.android.material.tabs.TabLayout;

import fihrist.FihristCallback;
import fihrist.FihristPage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.util.Utils;

/**
 * Implements the index callback, so a position picked in the index pages reaches navigateTo
 * through onPositionSelected.
 */
public class KuranActivity extends BaseActivity implements FihristCallback {

    @BindView(R.id.vpContainer)
    public ViewPager viewPager;
    @BindView(R.id.llFihristCerceve)
    public ConstraintLayout llFihristCerceve;
    @BindView(R.id.tabViewFihrist)
    public TabLayout tabViewFihrist;
    @BindView(R.id.vpFihrist)
    public ViewPager vpFihrist;


    @BindView(R.id.llMenuKatmani)
    public ConstraintLayout llMenuKatmani;
    @BindView(R.id.llAltMenuPaneli)
    public AltbarView altbarView;


    @BindView(R.id.btnAyetSec)
    public AppCompatButton btnAyetSec;
    @BindView(R.id.llKoruyucu)
    public LinearLayout llKoruyucu;
    @BindView(R.id.tvSureadi)
    public TextView tvSureadi;
    @BindView(R.id.tvAyetAraligi)
    public TextView tvAyetAraligi;
    @BindView(R.id.llkendinsec)
    public ConstraintLayout llkendinsec;


    /**
     * Filled from resources in onCreate and indexed from zero, so sura 1 is at position 0.
     */
    public String[] suraNames;
    public HatimTimer timer;
    /**
     * Thirty minutes in milliseconds: 1000 times 60 times 30 gives 1,800,000.
     */
    public int sessionMillis = 1000 * 60 * 30;


    /**
     * Holds Integer group numbers (ayah values), kept sorted and contiguous by the tap handler.
     * For example, [12, 13, 14] is valid and [12, 14] never occurs.
     */
    public ArrayList selectedAyets = new ArrayList();
    /**
     * True from startAyetSelection until the next btnAyetSec press; while set, that button
     * finishes the selection instead of starting a new one.
     */
    public boolean ayetSelectMode = false;
    /**
     * One-shot flag: when it is set before a scroll, the posted scroll step clears it and calls
     * the bottom bar's playPending after the page change.
     */
    public boolean scrollPending = false;


    /**
     * Converts a 0-based page number to a pager item and scrolls there, first hiding the index
     * overlay if it shows. Pages outside 0 to 604 are ignored, but the overlay is still hidden.
     * The page change is posted to a Handler on the calling thread's looper, so it runs after the
     * current message, for example after onCreate has set the adapters.
     */
    public final void scrollToPage(int i) {
        Utils.logInfo("sayfayagit", "A " + i);
        if (llFihristCerceve.getVisibility() == View.VISIBLE) {
            setFihristVisible(false);
        }
        if (i > -1 && i <= 604) {
            Utils.logInfo("sayfayagit", "B " + i);
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    // 605 - i - 1 equals 604 - i, the inverse of getCurrentPage: page 0 maps to
                    // item 604 and page 604 maps to item 0.
                    viewPager.setCurrentItem(605 - i - 1, true);
                    if (scrollPending) {
                        scrollPending = false;
                        altbarView.playPending();
                    }
                }
            });
        }
    }

    /**
     * One handler serves every bound button by switching on the clicked view's id; an id with no
     * case below, such as llKoruyucu, does nothing.
     */
    @OnClick({R.id.btnAnasayfa, R.id.btnFihrist, R.id.llFihristCerceve, R.id.btnFihristVazgec, R.id.btnSolaGit, R.id.btnSagaGit, R.id.btnAyetSec, R.id.btntamaminiezberle, R.id.btnFihristGit, R.id.llsecimikapat, R.id.llKoruyucu})
    public void btnAnasayfaAction(View v) {
        switch (v.getId()) {
            case R.id.llFihristCerceve:
                setFihristVisible(false);
                break;
            case R.id.btnFihristGit:
                // Gets the index page of the selected tab from the adapter and has it confirm its
                // own choice.
                FihristPage fp = (FihristPage) vpFihrist.getAdapter().instantiateItem(vpFihrist, tabViewFihrist.getSelectedTabPosition());
                fp.confirmSelection();
                break;
            case R.id.btnAnasayfa:
                finish();
                break;
            case R.id.btnFihrist:
                setFihristVisible(true);
                break;
            case R.id.btnFihristVazgec:
                setFihristVisible(false);
                break;
            case R.id.btnSolaGit:
                // This button raises the page number, which moves to a lower pager item; 604 is
                // the last page, so it stops there.
                if (getCurrentPage() < 604) {
                    PositionIndex index = new PositionIndex();
                    index.page = getCurrentPage() + 1;
                    navigateTo(index);
                }
                break;
            case R.id.btnSagaGit:
                // The opposite button lowers the page number and stops at page 0.
                if (getCurrentPage() > 0) {
                    PositionIndex index = new PositionIndex();
                    index.page = getCurrentPage() - 1;
                    navigateTo(index);
                }
                break;
            case R.id.llsecimikapat:
                // Only stops playback; this case changes no view itself.
                altbarView.stopPlayback();
                break;
            case R.id.btnAyetSec:
                // A second press ends selection mode and turns selectedAyets into
                // altbarView.playQueue; a first press starts a selection through
                // startAyetSelection.
                if (ayetSelectMode) {
                    ayetSelectMode = false;
                    if (selectedAyets.size() > 0) {
                        // In mode 4, each selected group plays as one block, repeated getTekrar()
                        // times, with kacinciTekrar counting down from getTekrar().
                        if(altbarView.mode==4){

                            // Each selected ayah value is matched to the indexes of the current
                            // fragment's verseGroups entries that carry that value, giving one
                            // index list per selected value.
                            KuranFragment fragment = altbarView.activity.getCurrentFragment();
                            int vppos = altbarView.activity.viewPager.getCurrentItem();
                            altbarView.playQueue = new ArrayList<>();
                            ArrayList selectedSures = new ArrayList();
                            ArrayList<List> ayetgroups = new ArrayList<>();
                            for (Object o : selectedAyets) {
                                Integer sureni = (Integer) o;
                                List<Integer> sureayets = new ArrayList<>();
                                // The early break assumes verseGroups is in ascending ayah order.
                                // An unsorted list would drop matches that come after a larger
                                // ayah.
                                for (int a = 0; a < fragment.verseGroups.size(); a++) {
                                    int verseSure = fragment.verseGroups.get(a).ayah;
                                    if (verseSure == sureni) {
                                        sureayets.add(a);
                                        selectedSures.add(a);
                                    } else if (verseSure > sureni) break;

                                }
                                ayetgroups.add(sureayets);
                            }
                            altbarView.playQueue = new ArrayList<>();
                            // Example: selection [12, 13] with verseGroups ayah values [12, 12,
                            // 13] gives groups [[0, 1], [2]]; with getTekrar() 3 the queue holds
                            // [0, 1] with counts 3, 2, 1, then [2] with counts 3, 2, 1.
                            for (int a = 0; a < ayetgroups.size(); a++) {
                                for(int l=0;l<altbarView.getTekrar();l++){
                                    List<Integer> sure = ayetgroups.get(a);
                                    int[] idler = new int[sure.size()];
                                    for (int i = 0; i < sure.size(); i++)
                                        idler[i] = sure.get(i);
                                    AyetTekrarModel model = new AyetTekrarModel();
                                    model.viewPagerPosition = vppos;
                                    model.bulundugumIndex = idler;
                                    model.kacinciTekrar = altbarView.getTekrar()-l;
                                    altbarView.playQueue.add(model);
                                }


                            }
                            // Playback starts only when at least one entry was queued, so a
                            // selection that matched no group on this page plays nothing.
                            if(altbarView.playQueue.size()>0){
                                altbarView.playStep("calmayabasla");
                            }
                        }else{


                        // The other modes queue one group index at a time and add chains that
                        // replay what has been covered so far; buildChainRepeats then turns that
                        // list into the final playQueue.
                        KuranFragment fragment = altbarView.activity.getCurrentFragment();
                        int vppos = altbarView.activity.viewPager.getCurrentItem();
                        ArrayList<AyetTekrarModel> tempRepeatQueue = new ArrayList<>();
                        ArrayList selectedSures = new ArrayList();
                        ArrayList<List> ayetgroups = new ArrayList<>();
                        for (Object o : selectedAyets) {
                            Integer sureni = (Integer) o;
                            List<Integer> sureayets = new ArrayList<>();
                            for (int a = 0; a < fragment.verseGroups.size(); a++) {
                                int verseSure = fragment.verseGroups.get(a).ayah;
                                if (verseSure == sureni) {
                                    sureayets.add(a);
                                    selectedSures.add(a);
                                } else if (verseSure > sureni) break;

                            }
                            ayetgroups.add(sureayets);
                        }

                        // Within each group, index b is queued getTekrar() times on its own,
                        // counting down. From the second index on, indexes 0 to b of that group
                        // are queued again as a chain getZincirTekrar() times. Example: group [0,
                        // 1] with getTekrar() 2 and getZincirTekrar() 1 gives 0, 0, 1, 1, then the
                        // chain 0, 1.
                        for (int a = 0; a < ayetgroups.size(); a++) {
                            List<Integer> sure = ayetgroups.get(a);
                            for (int b = 0; b < sure.size(); b++) {
                                int id = sure.get(b);
                                for (int c = 0; c < altbarView.getTekrar(); c++) {
                                    int[] idler = {id};
                                    AyetTekrarModel model = new AyetTekrarModel();
                                    model.viewPagerPosition = vppos;
                                    model.bulundugumIndex = idler;
                                    model.kacinciTekrar = altbarView.getTekrar() - c;
                                    model.kacparca = sure.size();
                                    model.kacinciparca = b + 1;
                                    model.zincirMi = false;
                                    tempRepeatQueue.add(model);
                                }
                                if (sure.size() > 1 && b > 0) {
                                    for (int z = 0; z < altbarView.getZincirTekrar(); z++) {
                                        for (int i = 0; i <= b; i++) {
                                            int[] idsureleri = {sure.get(i)};
                                            // Chain entries set kacparca and kacinciparca but
                                            // leave kacinciTekrar and zincirMi as AyetTekrarModel
                                            // creates them.
                                            AyetTekrarModel model = new AyetTekrarModel();
                                            model.viewPagerPosition = vppos;
                                            model.bulundugumIndex = idsureleri;
                                            model.kacparca = sure.size();
                                            model.kacinciparca = i + 1;
                                            tempRepeatQueue.add(model);

                                        }

                                    }
                                }
                            }
                            // From the second group on, once group a is done, every index of
                            // groups 0 to a is queued in order as a chain, getZincirTekrar()
                            // times, so earlier groups are rehearsed along with the new one.
                            if (a > 0) {
                                for (int z = 0; z < altbarView.getZincirTekrar(); z++) {
                                    for (int i = 0; i <= a; i++) {
                                        List<Integer> idsuregrup = ayetgroups.get(i);
                                        for (int n = 0; n < idsuregrup.size(); n++) {
                                            int[] idsureleri = {idsuregrup.get(n)};
                                            AyetTekrarModel model = new AyetTekrarModel();
                                            model.viewPagerPosition = vppos;
                                            model.bulundugumIndex = idsureleri;
                                            model.kacparca = idsuregrup.size();
                                            model.kacinciparca = n + 1;
                                            tempRepeatQueue.add(model);
                                        }


                                    }

                                }


                            }
                        }
                        // The raw list goes to buildChainRepeats and the result is cast back to an
                        // ArrayList; playback starts only if the raw list had entries.
                        altbarView.playQueue = (ArrayList<AyetTekrarModel>) altbarView.buildChainRepeats(tempRepeatQueue);
                        if(tempRepeatQueue.size()>0){
                            altbarView.playStep("calmayabasla");
                        }

                    }
                    } else {
                        // Ending a selection with nothing chosen just stops any playback.
                        altbarView.stopPlayback();
                    }
                    // Both outcomes hide the selection panel and restore the button's start label.
                    llkendinsec.setVisibility(View.GONE);
                    btnAyetSec.setText(R.string.ayetsec);
                } else {
                    startAyetSelection();
                }
                break;
            case R.id.btntamaminiezberle:
                // The whole-page memorise button calls the same repeat-queue builder with the code
                // 10, as block-tap events do with their own index.
                altbarView.buildRepeatQueue(10);
                llkendinsec.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Fades the index overlay in for true and out for false; a null argument fails when it is
     * unboxed.
     */
    public final void setFihristVisible(Boolean drr) {
        if (drr) {
            FadeHelper.instance.fadeIn(llFihristCerceve);
        } else {
            FadeHelper.instance.fadeOut(llFihristCerceve);
        }
    }

    /**
     * Same fade toggle, applied to the menu layer.
     */
    public final void setMenuVisible(Boolean tf) {
        if (tf) {
            FadeHelper.instance.fadeIn(llMenuKatmani);
        } else {
            FadeHelper.instance.fadeOut(llMenuKatmani);
        }

    }

    /**
     * The page takes priority over the other fields. A value of -1 in a field means that field
     * is unset.
     */
    public final void navigateTo(PositionIndex position) {
        if (position.page > -1) {
            scrollToPage(position.page);
        } else if (position.sura > -1 && position.ayah > -1) {
            // If no ayah-info record matches, the page stays 0, so an unknown sura and ayah pair
            // lands on the first page.
            int suremin_ayeti = 0;
            List<AyetBilgi> ayetler = DatalarAyet.getShared().getAyetBilgileriniYukle();
            for (AyetBilgi o : ayetler) {
                if (o.sure == position.sura && o.ayet == position.ayah) {
                    // sh is treated as a 1-based page, so a record with sh 3 scrolls to page 2.
                    suremin_ayeti = o.sh - 1;
                    break;
                }

            }

            // The toast shows the computed 0-based page number.
            Toast.makeText(getBaseContext(), "" + suremin_ayeti, Toast.LENGTH_LONG).show();
            scrollToPage(suremin_ayeti);

            // The caller's PositionIndex gets the page in place before it is posted as a sticky
            // ayetegit event, so subscribers that register later still receive it.
            position.page = suremin_ayeti;
            EventBus.getDefault().postSticky(new ProgressEvent("ayetegit", position));
        } else if (position.sura > -1) {
            // The table holds 1-based start pages, indexed by sura.
            int shno = Datalar.getShared().SURA_SAYFA_BASLAMA[position.sura];
            // Example: a start page of 1 becomes page 0.
            scrollToPage(shno - 1);
        }
    }

    /**
     * Starts a fresh selection: the old list is replaced, the current page's highlights are
     * cleared, the button switches to its finish label and the selection panel appears.
     */
    public final void startAyetSelection() {
        ayetSelectMode = true;
        selectedAyets = new ArrayList();
        altbarView.activity.getCurrentFragment().resetAllHighlights();
        btnAyetSec.setText(R.string.ayetsecimitamamlandi);
        btnAyetSec.setVisibility(View.VISIBLE);
        llkendinsec.setVisibility(View.VISIBLE);
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_kuran);

        // Binding has to come before any @BindView field is touched, and every later step here
        // uses those fields.
        ButterKnife.bind(this);


        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); //ekran kapanmasını engeller
        suraNames = getResources().getStringArray(R.array.sura_names);

        // The bottom bar keeps a back reference to this activity and reaches the pager and current
        // fragment through it, as the btnAyetSec case shows.
        altbarView.activity = this;


        KuranPagerAdapter pagerAdapter = new KuranPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new KuranPageChangeListener(this));

        // The tab layout takes its tabs from vpFihrist's adapter, titled from the sure, sayfa and
        // cuz strings.
        tabViewFihrist.setupWithViewPager(vpFihrist);
        String[] tablar = new String[3];
        tablar[0] = getString(R.string.sure);
        tablar[1] = getString(R.string.sayfa);
        tablar[2] = getString(R.string.cuz);

        FihristPagerAdapter fihrpageradapter = new FihristPagerAdapter(getSupportFragmentManager(), tablar);
        vpFihrist.setAdapter(fihrpageradapter);

        // The starting page comes from the intent's shno extra, otherwise from the shno value
        // saved in onPause, otherwise 0.
        int shno = -1;
        if (getIntent() != null) {
            shno = getIntent().getIntExtra("shno", -1);
            Utils.logInfo("shnoshnoA",""+shno);
        }
        if (shno == -1) {
            shno = PrefsManager.getInstance().preferences.getInt("shno", 0);
        }

        Utils.logInfo("shnoshno",""+shno);
        PositionIndex position = new PositionIndex();
        position.page = shno;
        navigateTo(position);
        // An optional mod extra picks the bottom bar mode: ezber gives 2, talim 4, hazirlik 1 and
        // mukabele 3. An unknown value leaves the mode unchanged, but the help dialog and control
        // refresh still run.
        if (getIntent() != null) {
            if (getIntent().getStringExtra("mod") != null) {
                String m = getIntent().getStringExtra("mod");
                int secim;
                switch (m) {
                    case "ezber":
                        secim = 0;
                        break;
                    case "talim":
                        secim = 1;
                        break;
                    case "mukabele":
                        secim = 3;
                        break;
                    case "hazirlik":
                        secim = 2;
                        break;
                    default:
                        secim = -1;
                        break;
                }
                switch (secim) {
                    case 1:
                        altbarView.mode = 4;
                        break;
                    case 2:
                        altbarView.mode = 1;
                        break;
                    case 3:
                        altbarView.mode = 3;
                        break;
                    case 0:
                        altbarView.mode = 2;
                        break;
                }
                altbarView.showHelpDialog();
                altbarView.refreshControls();


            }

        }
    }


    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back stops playback and consumes the key when the selection panel shows or the player is
        // playing; otherwise the default handling runs.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (llkendinsec.getVisibility() == View.VISIBLE) {
                    altbarView.stopPlayback();
                } else if (altbarView.player != null && altbarView.player.isPlaying()) {
                    altbarView.stopPlayback();
                } else {

                    return super.onKeyDown(keyCode, event);
                }
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Sticky subscription on the main thread: because registration happens in onStart, the most
     * recent sticky ProgressEvent posted earlier is delivered when the activity registers.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMenuEvent(ProgressEvent olay) {
        switch (olay.type) {
            case "ayetblogunatiklandi":
                Utils.logInfo("ayetblogunatiklandi", "" + olay.index);


                // Block-tap indexes 0, 4 and 5 toggle the menu layer; 1, 2, 3 and 8 start a repeat
                // queue for that index and hide the selection panel; 6 and 7 are only logged; any
                // other index does nothing.
                switch (olay.index) {
                    case 0:
                    case 4:
                    case 5:
                        if (llMenuKatmani.getVisibility() == View.VISIBLE) {
                            FadeHelper.instance.fadeOut(llMenuKatmani);
                        } else {
                            FadeHelper.instance.fadeIn(llMenuKatmani);
                        }
                        break;
                    case 3:
                    case 1:
                    case 2:
                    case 8:
                        altbarView.buildRepeatQueue(olay.index);
                        llkendinsec.setVisibility(View.GONE);
                        break;
                    case 6:
                    case 7:
                        Utils.logInfo("talimat", olay.type);
                        break;
                }

                break;
            case "menuackapat":
                FadeHelper.instance.fadeOut(llMenuKatmani);
                break;
            case "konumac":
                navigateTo(olay.positionIndex);
                break;
            case "sesindirildi":
                // Removed from the sticky store so a later registration does not stop playback
                // again.
                EventBus.getDefault().removeStickyEvent(olay);
                altbarView.stopPlayback();
                break;
            case "aktifayetdegisti":

                VerseGroup aktifayet = olay.verseGroup;

                // sura is 1-based, while suraNames is 0-based.
                tvSureadi.setText(suraNames[aktifayet.sura - 1]);

                break;
            case "ayetblogunaezbericintiklandi":
                // Toggles one ayah value while keeping the selection one unbroken run: a new value
                // joins only next to either end, and a chosen value leaves only from an end.
                int ayeton = olay.index;
                boolean liste_ekle = true;
                for (int i = 0; i < selectedAyets.size(); i++) {
                    if ((int) selectedAyets.get(i) == ayeton) {
                        liste_ekle = false;
                        break;
                    }
                }

                // Example: with [12, 13, 14], tapping 11 gives [11, 12, 13, 14] after sorting,
                // tapping 16 is refused with a toast, tapping 13 is refused because it is inside
                // the run, and tapping 14 leaves [12, 13].
                if (liste_ekle) {
                    boolean ekle = true;
                    if (selectedAyets.size() > 0) {

                        if (ayeton + 1 == (int) selectedAyets.get(0)) {

                        } else if (ayeton - 1 == (int) selectedAyets.get(selectedAyets.size() - 1)) {

                        } else {
                            ekle = false;
                            String bilgimesaji = getString(R.string.dahaoncekisecimegore);
                            Toast.makeText(MyApplication.instance, bilgimesaji, Toast.LENGTH_LONG).show();
                        }
                    }
                    if (ekle) {
                        selectedAyets.add(ayeton);
                        Collections.sort(selectedAyets);
                    }

                } else {
                    if (selectedAyets.size() > 0) {
                        if ((int) selectedAyets.get(0) == ayeton) {
                            selectedAyets.remove(0);
                        } else if (selectedAyets.size() > 1 && (int) selectedAyets.get(selectedAyets.size() - 1) == ayeton) {
                            selectedAyets.remove(selectedAyets.size() - 1);
                        } else {
                            String bilgimesaji = getString(R.string.dahaoncekisecimegorekaldir);
                            Toast.makeText(MyApplication.instance, bilgimesaji, Toast.LENGTH_LONG).show();
                        }

                    }
                }

                KuranFragment fragment = getCurrentFragment();
                // All highlights are cleared and then redrawn from the whole selection, so removed
                // groups lose their colour. The early break again relies on ascending ayah order.
                fragment.resetAllHighlights();

                for (Object a : selectedAyets) {
                    int i = (int) a;
                    for (VerseGroup gezilecekAyet : fragment.verseGroups) {
                        int kiamayet = gezilecekAyet.ayah;
                        if (kiamayet == i) {
                            for (VerseBox ezberModel : gezilecekAyet.boxes) {
                                ezberModel.view.setBackgroundResource(R.color.ayetsecilmiszeminrengi);
                                // Every box of a selected group gets the selected background
                                // colour and tag 7.
                                ezberModel.view.setTag(7);
                            }
                        } else if (kiamayet > i) {
                            break;
                        }
                    }

                }

                break;


        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The player is released on pause, and the current page is saved under shno for the next
        // onCreate.
        altbarView.releasePlayer();
        PrefsManager.getInstance().editor.putInt("shno", getCurrentPage()).apply();

    }

    @Override
    public final void onStart() {
        super.onStart();
        // Paired with unregister in onStop, so events reach this screen only while it is started.
        EventBus.getDefault().register(this);

        // In the hatim phase, a new HatimTimer starts each time the screen starts, unless
        // cuzOkumasiYapildiMi returns true.
        if (ProgressManager.shared.getCurrentPhase() == Phase.hatim) {
            if (!Datalar.getShared().cuzOkumasiYapildiMi())
            {
                timer = new HatimTimer(this);
                timer.start();
            }
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
        // Cancels the timer from the last start; the field keeps the old reference until a later
        // start replaces it.
        if (timer != null) {
            timer.cancel();
        }
    }


    @Override
    public final void onPositionSelected(PositionIndex o) {
        navigateTo(o);
    }

    //region Yardımcı
    public final KuranFragment getCurrentFragment() {
        // Looks up the fragment for the pager's current item through the adapter's
        // instantiateItem.
        return (KuranFragment) viewPager.getAdapter().instantiateItem(viewPager, viewPager.getCurrentItem());
    }

    public final int getCurrentPage() {
        // Inverse of the mapping in scrollToPage: item 0 is page 604 and item 604 is page 0.
        return 604 - viewPager.getCurrentItem();
    }

    public final KuranFragment getFragment(int pos) {
        // Takes a pager item position, not a page number; page p is at position 604 minus p.
        KuranFragment fragment = (KuranFragment) viewPager.getAdapter().instantiateItem(viewPager, pos);
        return fragment;
    }

}
