/*
 * Builds the main screen: a view pager paired with a bottom navigation bar, whose tabs depend on
 * the membership user type and the stored progress state. setupTabs runs once in onCreate and
 * again whenever a sticky ProgressEvent of type "tablariyenidenolustur" arrives. onUyelikEvent
 * posts that event for logout, profile-update and forgotten-password events, so a rebuild always
 * goes through the event bus. Bus registration lasts only from onStart to onStop, so sticky events
 * posted while the screen is stopped are delivered on the next start. For a type 1 user with no
 * classes, the back key clears a chosen unit instead of leaving.
 */
package com.velroto.mobilapp.aktiviteler;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import base.BaseActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velroto.mobilapp.R;
import com.velroto.mobilapp.fragments.BireyselFragment;
import com.velroto.mobilapp.fragments.EzberFragment;
import com.velroto.mobilapp.fragments.HatimFragment;
import com.velroto.mobilapp.fragments.ProfilFragment;
import com.velroto.mobilapp.fragments.VideoFragment;
import com.velroto.mobilapp.uyelik.MembershipManager;
import com.velroto.mobilapp.veritabani.Datalar;
import com.afollestad.materialdialogs.MaterialDialog;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationViewPager;

import app.adapter.TabPagerAdapter;
import app.helpers.AppUtils;
import app.helpers.DismissListener;
import app.helpers.PrefsManager;
import app.progress.FragmentEntry;
import app.progress.LogoutEvent;
import app.progress.Phase;
import app.progress.ProgressEvent;
import app.progress.ProgressManager;
import app.ui.BottomNavListener;
import app.util.Utils;


import java.util.ArrayList;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;


public class AnaActivity extends BaseActivity {

    /**
     * Filled by ButterKnife.bind in onCreate, which has to run before setupTabs touches it.
     */
    @BindView(R.id.view_pager)
    public AHBottomNavigationViewPager viewPager;
    @BindView(R.id.bottom_navigation)
    public AHBottomNavigation bottomNavigation;
    /**
     * Read once from the adapter right after each setAdapter, so it holds whatever the adapter
     * exposes at that moment.
     */
    public Fragment currentFragment;
    public TabPagerAdapter pagerAdapter;
    public ArrayList<FragmentEntry> tabItems;
    /**
     * Kept across rebuilds and emptied at the start of each setupTabs, so items never pile up.
     */
    public ArrayList<AHBottomNavigationItem> bottomItems = new ArrayList();
    /**
     * Created with the activity and so tied to the main thread's looper; onDestroy drops anything
     * still queued on it.
     */
    public Handler handler = new Handler();

    /**
     * Rebuilds every tab from scratch. Only user type 1 gets a first tab ahead of the profile, so
     * any other type ends with the profile alone and a hidden bar.
     */
    public final void setupTabs() {
        this.tabItems = new ArrayList<>();
        if (MembershipManager.getInstance().getUserType() == 1) {
            // The stored unit is a Phase constant name; an empty string means no unit has been
            // chosen.
            String selectedUnit = ProgressManager.shared.prefs.preferences.getString("bulunitebir", "");
            if (!MembershipManager.getInstance().hasClasses() && selectedUnit.equals("")) {
                BireyselFragment bireyselFragment = new BireyselFragment();
                bireyselFragment.setArguments(new Bundle());
                tabItems.add(new FragmentEntry(bireyselFragment, R.string.anasayfa, R.drawable.ic_home_black_24dp));
            } else {
                // With classes, the phase comes from the progress manager. Otherwise the stored
                // string must match a Phase name exactly, or valueOf throws
                // IllegalArgumentException.
                Phase currentPhase = MembershipManager.getInstance().hasClasses() ? ProgressManager.shared.getCurrentPhase() : Phase.valueOf(selectedUnit);
                int ordinal = currentPhase.ordinal();
                // Ordinals 0 to 3 pick the first tab. For example, ordinal 2 adds EzberFragment,
                // and the profile then follows as tab two. Any other ordinal adds nothing, which
                // leaves the profile alone.
                switch (ordinal) {
                    case 0:
                        VideoFragment temelFragment = new VideoFragment();
                        temelFragment.setArguments(new Bundle());
                        tabItems.add(new FragmentEntry(temelFragment, R.string.temelegitim, R.drawable.ic_home_black_24dp));
                        break;
                    case 1:
                        VideoFragment hazirlikFragment = new VideoFragment();
                        hazirlikFragment.setArguments(new Bundle());
                        tabItems.add(new FragmentEntry(hazirlikFragment, R.string.hazirlikegitimi, R.drawable.ic_home_black_24dp));
                        break;
                    case 2:
                        EzberFragment ezberFragment = new EzberFragment();
                        ezberFragment.setArguments(new Bundle());
                        tabItems.add(new FragmentEntry(ezberFragment, R.string.ezber, R.drawable.ic_home_black_24dp));
                        break;
                    case 3:
                        HatimFragment hatimFragment = new HatimFragment();
                        hatimFragment.setArguments(new Bundle());
                        tabItems.add(new FragmentEntry(hatimFragment, R.string.hatim, R.drawable.ic_home_black_24dp));
                        break;
                }
            }
        }

        ProfilFragment profilFragment = new ProfilFragment();
        profilFragment.setArguments(new Bundle());
        tabItems.add(new FragmentEntry(profilFragment, R.string.ogrencitakipsistemi, R.drawable.ic_dashboard_black_24dp));
        // Index 0 always exists, because the profile tab is appended on every path.
        setTitle(getString(tabItems.get(0).titleRes));
        // A new adapter replaces the old one on each rebuild, so the pages always match the fresh
        // tabItems.
        TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), this.tabItems);
        this.pagerAdapter = tabPagerAdapter;
        this.viewPager.setAdapter(tabPagerAdapter);
        this.currentFragment = this.pagerAdapter.currentFragment;

        Utils.logError("tiiiii",getString(tabItems.get(0).titleRes));

        // The old items are removed first; without this, a rebuild would add a second copy of
        // every tab to the bar.
        this.bottomNavigation.removeAllItems();
        this.bottomItems.clear();
        // A single tab (the profile only) needs no bottom bar, so the bar is hidden; with two it
        // shows again.
        if (this.tabItems.size() == 1) {
            this.bottomNavigation.setVisibility(View.GONE);
        } else {
            this.bottomNavigation.setVisibility(View.VISIBLE);
        }
        // One bar item per tab, in the same order, so position n in the bar matches page n in the
        // pager.
        for (FragmentEntry fragmentEntry : this.tabItems) {
            bottomItems.add(new AHBottomNavigationItem(getString(fragmentEntry.titleRes), fragmentEntry.iconRes));
        }
        this.bottomNavigation.setColored(false);
        this.bottomNavigation.setAccentColor(ContextCompat.getColor(getBaseContext(), R.color.colorPrimary));
        // More than five items only log a warning; they are still added.
        this.bottomNavigation.addItems(this.bottomItems);
        this.bottomNavigation.setTitleState(AHBottomNavigation.TitleState.ALWAYS_SHOW);
        this.bottomNavigation.setTranslucentNavigationEnabled(true);
        this.bottomNavigation.setOnTabSelectedListener(new BottomNavListener(this));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_home);

        Utils.logError("sayiii", "" + Datalar.EZBER_SISTEM_NORMAL.length);

        ButterKnife.bind(this);
        // Needs the bound views, so it must stay after ButterKnife.bind.
        setupTabs();
        // The flag is written with commit, which saves it synchronously before the dialog shows.
        // The welcome dialog therefore appears only while that preference is unset.
        if (!PrefsManager.getInstance().preferences.getBoolean("ilkmmesajj", false)) {
            PrefsManager.getInstance().editor.putBoolean("ilkmmesajj", true).commit();
            MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(this);
            dialogBuilder.title(R.string.gelisme1);
            dialogBuilder.content(R.string.gelismeaciklama);
            dialogBuilder.positiveText(R.string.tamam);
            dialogBuilder.onAny(new DismissListener());
            dialogBuilder.show();
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // The menu depends on the user type. Type 3 gets the main menu, types 2 and 4 share one
        // menu, and type 1 gets one of two menus depending on hasClasses. Any other type gets no
        // menu, but the method still returns true.
        if (MembershipManager.getInstance().getUserType() == 3) {
            getMenuInflater().inflate(R.menu.main_menu, menu);
        } else if (MembershipManager.getInstance().getUserType() == 1 && MembershipManager.getInstance().hasClasses()) {
            getMenuInflater().inflate(R.menu.main_ogrenci, menu);
        } else if (MembershipManager.getInstance().getUserType() == 2 || MembershipManager.getInstance().getUserType() == 4) {
            getMenuInflater().inflate(R.menu.main_hoca, menu);
        } else if (!MembershipManager.getInstance().hasClasses() && MembershipManager.getInstance().getUserType() == 1) {
            getMenuInflater().inflate(R.menu.main_ogrenci_girissiz, menu);
        }
        return true;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Drops any queued callbacks so none of them runs against a destroyed activity.
        this.handler.removeCallbacksAndMessages(null);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // Key code 4 is the back key. It is intercepted only for a type 1 user with no classes and
        // a stored unit. In that case the stored unit becomes empty and the key is consumed; every
        // other case uses the default handling.
        if (keyCode != 4 || MembershipManager.getInstance().getUserType() != 1 || MembershipManager.getInstance().hasClasses() || ProgressManager.shared.prefs.preferences.getString("bulunitebir", "").equals("")) {
            return super.onKeyDown(keyCode, keyEvent);
        }
        ProgressManager.shared.saveSelectedUnit("");
        return true;
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMenuEvent(ProgressEvent progressEvent) {
        // The sticky event is removed first so that re-registering in onStart does not deliver it
        // again and trigger a second rebuild.
        EventBus.getDefault().removeStickyEvent(progressEvent);
        String type = progressEvent.type;
        Objects.requireNonNull(type);
        if (type.equals("tablariyenidenolustur")) {
            setupTabs();
            // Forces onCreateOptionsMenu to run again, since the user type or class state may have
            // changed along with the tabs.
            invalidateOptionsMenu();
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // Handles ids from several menu resources in one switch. An unmatched id still returns
        // true, so super is never consulted.
        switch (menuItem.getItemId()) {
            case R.id.menu_girissiz_ayarlar:
                AppUtils.instance.openActivity(this, EgitimModelSecAktivite.class);
                break;
            case R.id.menu_kuranoku:
                startActivity(new Intent(this, KuranActivity.class));
                break;
            case R.id.menu_mesajlar:
                AppUtils.instance.openActivity(this, GelenMesajlarActivity.class);
                break;
            case R.id.menu_olustur:
                AppUtils.instance.openActivity(this, SinifOlusturAktivite.class);
                break;
        }
        return true;
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Registering delivers the latest sticky event of each subscribed type at once, so a
        // rebuild requested while stopped happens here.
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onUyelikEvent(final LogoutEvent logoutEvent) {
        String type = logoutEvent.type;
        Objects.requireNonNull(type);
        switch (type) {
            case "sifreunuttumgoredildi":
                logoutEvent.flag.booleanValue();
                // falls through to rebuilding the tabs
            case "profilguncellendi":
            case "cikisyapildi":
                Utils.logError("cikisiyapti","evet");
                // Only these three types remove the sticky LogoutEvent. Other types stay sticky
                // and reach this method again on each registration.
                EventBus.getDefault().removeStickyEvent(logoutEvent);
                // Posted as sticky so that onMenuEvent picks it up on the main thread, either now
                // or at the next registration.
                EventBus.getDefault().postSticky(new ProgressEvent("tablariyenidenolustur"));
                break;
            case "girisbasarili":
                logoutEvent.flag.booleanValue();
                break;
            case "kayitbasarili":
                logoutEvent.flag.booleanValue();
                break;
            default:
                break;
        }
    }
}
