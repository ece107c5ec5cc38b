/*
 * Binds KuranActivity's views to its fields and sends clicks on all eleven clickable views to the
 * one handler btnAnasayfaAction. The clicked view is passed along, so the activity must work out
 * which control was pressed. The constructor does every lookup and wiring at once. unbind may run
 * only once: it clears the activity's view fields and detaches the listeners.
 */
package com.velroto.mobilapp.aktiviteler;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velroto.mobilapp.R;
import com.velroto.mobilapp.view.AltbarView;
import com.google.android.material.tabs.TabLayout;

public class KuranActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which treats that null as its already-unbound marker.
   */
  public KuranActivity target;

  /**
   * These View fields keep each clicked view so unbind can detach its listener. The eight from
   * viewSecimiKapat on are bound for clicks only and have no activity field, so this is their sole
   * reference.
   */
  public View viewFihristCerceve;

  public View viewKoruyucu;

  public View viewAyetSec;

  public View viewSecimiKapat;

  public View viewAnasayfa;

  public View viewSagaGit;

  public View viewSolaGit;

  public View viewFihrist;

  public View viewFihristGit;

  public View viewFihristVazgec;

  public View viewTamaminiEzberle;

  /**
   * Every lookup is required. findRequiredView throws IllegalStateException when source lacks the
   * id, and castView throws when the view is of another type, and the quoted string names the
   * field or method in that message. Fields assigned before a throw stay set on the target.
   */
  public KuranActivity_ViewBinding(final KuranActivity target, View source) {
    this.target = target;

    View view;
    // Field and id names need not match: viewPager reads vpContainer, and altbarView below reads
    // llAltMenuPaneli.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vpContainer, "field 'viewPager'", ViewPager.class);
    target.tabViewFihrist = Utils.findRequiredViewAsType(source, R.id.tabViewFihrist, "field 'tabViewFihrist'", TabLayout.class);
    target.tvSureadi = Utils.findRequiredViewAsType(source, R.id.tvSureadi, "field 'tvSureadi'", TextView.class);
    target.tvAyetAraligi = Utils.findRequiredViewAsType(source, R.id.tvAyetAraligi, "field 'tvAyetAraligi'", TextView.class);
    target.vpFihrist = Utils.findRequiredViewAsType(source, R.id.vpFihrist, "field 'vpFihrist'", ViewPager.class);
    // A view that is both a field and a click source is found once as View, then cast for the
    // activity field. It is kept uncast here for unbind.
    view = Utils.findRequiredView(source, R.id.llFihristCerceve, "field 'llFihristCerceve' and method 'btnAnasayfaAction'");
    target.llFihristCerceve = Utils.castView(view, R.id.llFihristCerceve, "field 'llFihristCerceve'", ConstraintLayout.class);
    viewFihristCerceve = view;
    // DebouncingOnClickListener drops clicks until the main thread runs its re-enable post, so a
    // fast double tap fires once. Its flag is shared, so a tap on any other debounced view in that
    // window is dropped too.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener here calls this same method, so the passed view is the only thing that
        // tells the activity which control was clicked.
        target.btnAnasayfaAction(p0);
      }
    });
    target.llMenuKatmani = Utils.findRequiredViewAsType(source, R.id.llMenuKatmani, "field 'llMenuKatmani'", ConstraintLayout.class);
    target.altbarView = Utils.findRequiredViewAsType(source, R.id.llAltMenuPaneli, "field 'altbarView'", AltbarView.class);
    view = Utils.findRequiredView(source, R.id.llKoruyucu, "field 'llKoruyucu' and method 'btnAnasayfaAction'");
    target.llKoruyucu = Utils.castView(view, R.id.llKoruyucu, "field 'llKoruyucu'", LinearLayout.class);
    viewKoruyucu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnAnasayfaAction(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAyetSec, "field 'btnAyetSec' and method 'btnAnasayfaAction'");
    target.btnAyetSec = Utils.castView(view, R.id.btnAyetSec, "field 'btnAyetSec'", AppCompatButton.class);
    viewAyetSec = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnAnasayfaAction(p0);
      }
    });
    target.llkendinsec = Utils.findRequiredViewAsType(source, R.id.llkendinsec, "field 'llkendinsec'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.llsecimikapat, "method 'btnAnasayfaAction'");
    viewSecimiKapat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnAnasayfaAction(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAnasayfa, "method 'btnAnasayfaAction'");
    viewAnasayfa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnAnasayfaAction(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSagaGit, "method 'btnAnasayfaAction'");
    viewSagaGit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnAnasayfaAction(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSolaGit, "method 'btnAnasayfaAction'");
    viewSolaGit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnAnasayfaAction(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnFihrist, "method 'btnAnasayfaAction'");
    viewFihrist = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnAnasayfaAction(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnFihristGit, "method 'btnAnasayfaAction'");
    viewFihristGit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnAnasayfaAction(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnFihristVazgec, "method 'btnAnasayfaAction'");
    viewFihristVazgec = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnAnasayfaAction(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btntamaminiezberle, "method 'btnAnasayfaAction'");
    viewTamaminiEzberle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnAnasayfaAction(p0);
      }
    });
  }

  @Override
  public final void unbind() {
    // Read into a local before this.target is cleared, so the activity's fields can still be
    // nulled afterwards.
    KuranActivity target = this.target;
    // A second call fails here, since the first set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any use of these fields in the activity throws NullPointerException.
    target.viewPager = null;
    target.tabViewFihrist = null;
    target.tvSureadi = null;
    target.tvAyetAraligi = null;
    target.vpFihrist = null;
    target.llFihristCerceve = null;
    target.llMenuKatmani = null;
    target.altbarView = null;
    target.llKoruyucu = null;
    target.btnAyetSec = null;
    target.llkendinsec = null;

    // Each anonymous listener captures the final target, so a view left with its listener would
    // keep the activity reachable.
    viewFihristCerceve.setOnClickListener(null);
    viewFihristCerceve = null;
    viewKoruyucu.setOnClickListener(null);
    viewKoruyucu = null;
    viewAyetSec.setOnClickListener(null);
    viewAyetSec = null;
    viewSecimiKapat.setOnClickListener(null);
    viewSecimiKapat = null;
    viewAnasayfa.setOnClickListener(null);
    viewAnasayfa = null;
    viewSagaGit.setOnClickListener(null);
    viewSagaGit = null;
    viewSolaGit.setOnClickListener(null);
    viewSolaGit = null;
    viewFihrist.setOnClickListener(null);
    viewFihrist = null;
    viewFihristGit.setOnClickListener(null);
    viewFihristGit = null;
    viewFihristVazgec.setOnClickListener(null);
    viewFihristVazgec = null;
    viewTamaminiEzberle.setOnClickListener(null);
    viewTamaminiEzberle = null;
  }
}
