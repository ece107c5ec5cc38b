/*
 * A screen for one student that shows their lesson history, a lesson awaiting approval with a star
 * rating, a repetition awaiting approval, and a form for sending a message. onCreate reads the
 * student from the "json" intent extra and the class from "sid", then calls refreshGorevViews and
 * refreshGecmis. When a lesson awaits approval, hesapla works out the next assignment into
 * gorevJson and the next-lesson text, and btnkaydetAction sends both with the rating. The lesson
 * and repetition recordings share one MediaPlayer that AudioPrepareTask prepares and onPause
 * releases. Pages chosen for memorization come back through the sticky "sayfalarsecildi" event,
 * which fills ezberKonum and runs the calculation again.
 */
package com.velroto.mobilapp.aktiviteler;

import android.app.ProgressDialog;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.Utils;

import base.BaseActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velroto.mobilapp.MyApplication;
import com.velroto.mobilapp.R;
import com.velroto.mobilapp.uyelik.MembershipManager;
import com.velroto.mobilapp.veritabani.Datalar;
import com.velroto.mobilapp.veritabani.jsonModel.EzberShJson;
import com.velroto.mobilapp.veritabani.jsonModel.KonumEzberJson;
import com.velroto.mobilapp.veritabani.jsonModel.KonumHatimJson;
import com.velroto.mobilapp.veritabani.jsonModel.KonumVideoJson;
import com.velroto.mobilapp.veritabani.jsonModel.OgrenciGecmisiJson;
import com.velroto.mobilapp.veritabani.jsonModel.OgrenciJson;
import com.velroto.mobilapp.veritabani.modeller.SinifRecord;
import com.velroto.mobilapp.view.RatingStarView;
import com.google.gson.Gson;

import app.adapter.RecordListAdapter;
import app.helpers.ApiRequester;
import app.helpers.AppUtils;
import app.helpers.ConfirmDialog;
import app.helpers.AppData;
import app.helpers.ConfirmClickListener;
import app.progress.Phase;
import app.progress.ProgressEvent;
import app.progress.TitledText;

import app.ui.OgrenciProfileClickListener;
import app.ui.NoopItemSelectedListener;
import app.ui.InputWatcher;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import network.ApiRequest;

import callbacks.ResponseCallback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class OgrenciProfiliActivity extends BaseActivity {
    /**
     * Compared with ogrenci.veliuid in the add-parent dialog: a parent id above it is shown
     * prefilled, and anything else leaves the input empty.
     */
    public static final int DEFAULT_VALUE = 0;

    @BindView(R.id.llTekrarPlay)
    public LinearLayout llTekrarPlay;
    @BindView(R.id.llbekleyenonaycerceve)
    public LinearLayout llbekleyenonaycerceve;
    @BindView(R.id.llPlay)
    public LinearLayout llPlay;
    @BindView(R.id.etmesaj)
    public EditText etmesaj;
    @BindView(R.id.etlink)
    public EditText etlink;
    @BindView(R.id.btnTekrarkaydet)
    public AppCompatButton btnTekrarkaydet;
    @BindView(R.id.progressTekrarKaydediliyor)
    public ProgressBar progressKaprogressTekrarKaydediliyorydediliyor;
    @BindView(R.id.llbekleyentekraronaycerceve)
    public LinearLayout llbekleyentekraronaycerceve;
    @BindView(R.id.ratingView)
    public RatingStarView ratingView;
    @BindView(R.id.btnkaydet)
    public AppCompatButton btnkaydet;
    @BindView(R.id.ivTekrarPlayikon)
    public ImageView ivTekrarPlayikon;
    @BindView(R.id.ivPlayikon)
    public ImageView ivPlayikon;
    @BindView(R.id.progressKaydediliyor)
    public ProgressBar progressKaydediliyor;
    @BindView(R.id.progressMesajgonder)
    public ProgressBar progressMesajgonder;
    @BindView(R.id.btngonder)
    public AppCompatButton btngonder;
    @BindView(R.id.llmesaj)
    public LinearLayout llmesaj;
    @BindView(R.id.spinnerMesajKime)
    public Spinner spinnerMesajKime;
    @BindView(R.id.tvUnite)
    public TextView tvUnite;
    @BindView(R.id.tvKonu)
    public TextView tvKonu;
    @BindView(R.id.tvSonrakiDers)
    public TextView tvSonrakiDers;
    @BindView(R.id.tvTekrarKonu)
    public TextView tvTekrarKonu;
    @BindView(R.id.tvDersTekrarlanacak)
    public TextView tvDersTekrarlanacak;

    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    // Adapter
    public RecordListAdapter gecmisAdapter;
    /**
     * Empty views for the history list, both inflated in onCreate. loadingView shows while a
     * request runs, and hazirlaniyorView shows when offline or when the request fails, so
     * refreshGecmis can only run after onCreate.
     */
    public View loadingView, hazirlaniyorView;
    @BindView(R.id.shsec)
    public Button btnshsec;

    /**
     * Resolved from the "sid" extra, with 0 when it is missing; hesapla reads its hazirlikci and
     * kachatim when a student moves from temel to hazirlik or from hazirlik to hatim.
     */
    public SinifRecord sinif;

    /**
     * The phase of the next assignment, set by hesapla and sent as "unite" with the rating. It can
     * differ from ogrenci.unite: a finished temel list gives hazirlik, a finished hazirlik list
     * gives hatim, and finished hatims give ezber.
     */
    public Phase unite;


    /**
     * The single player for both recordings; created on demand by refreshGorevViews or
     * AudioPrepareTask and released and nulled in onPause.
     */
    public MediaPlayer mediaPlayer;
    /**
     * sesCaliyor is set as soon as a play tap is handled, before preparation ends; sesHazirlanmadi
     * stays true until a prepare succeeds and is set back in onPause.
     */
    public boolean sesCaliyor, sesHazirlanmadi = true;
    /** The address of the recording the player holds, the lesson's or the repetition's. */
    public String hazirSesUrl;

    /**
     * Parsed from the intent; refreshGecmis overwrites its dersyapildi and
     * showUniteDegistirDialog, veli and rating calls read its uid.
     */
    public OgrenciJson ogrenci;

    /**
     * Pages chosen on the page-selection screen, empty at start. hesapla builds the "Yeni ezber
     * görevi" text and gorevJson from it, and btnkaydetAction refuses a rating above 1 in the
     * ezber phase while it is empty.
     */
    public KonumEzberJson ezberKonum = new KonumEzberJson();

    /**
     * JSON of the next assignment written by hesapla; it stays empty until a lesson awaiting
     * approval has been calculated.
     */
    public String gorevJson = "";

    /**
     * Reloads the history list and, through the returned dersyapildi, the pending-approval frames.
     * The loading view shows until a response arrives. A failed request shows hazirlaniyorView, and
     * when offline no request is sent and hazirlaniyorView is shown too.
     */
    public final void refreshGecmis() {
        // Set before the network check so the loading view shows while the request is pending; the
        // offline branch replaces it at once.
        gecmisAdapter.setEmptyView(loadingView);

        if (!AppUtils.instance.isNetworkAvailable()) {
            gecmisAdapter.setEmptyView(hazirlaniyorView);
            return;
        }

        ApiRequest.ApiRequestBuilder builder = new ApiRequest.ApiRequestBuilder<>(AppData.HISTORY_URL);
        builder.params.put("os", "android");
        builder.params.put("token", MembershipManager.getInstance().getUidToken());
        // ouid identifies the student whose history is loaded, and uid identifies the logged-in
        // member.
        builder.params.put("ouid", "" + ogrenci.uid);
        builder.params.put("uid", "" + MembershipManager.getInstance().getMemberUid());
        builder.priority = 3;
        new ApiRequest<>(builder).execute(OgrenciGecmisiJson.class, new ResponseCallback() {
            @Override
            public void onSuccess(Object result) {
                OgrenciGecmisiJson data = (OgrenciGecmisiJson) result;
                // A response with durum other than 1 changes nothing, so the loading view stays as
                // the empty view.
                if (data.durum == 1) {
                    if (data.gecmisList.size() > 0) {
                        gecmisAdapter.setItems(data.gecmisList);
                    } else {
                        // The list is cleared before the "no records" view is set, so a previous
                        // result isn't left on screen.
                        gecmisAdapter.setItems(new ArrayList<>());
                        gecmisAdapter.setEmptyView(getLayoutInflater()
                                .inflate(R.layout.kayityok_empty, recyclerView, false));
                    }
                    // The frames are redrawn only when the flag changed, for example from 1 to 0
                    // after a rating is saved, which hides the approval frame and skips hesapla.
                    if (ogrenci.dersyapildi != data.dersyapildi) {
                        ogrenci.dersyapildi = data.dersyapildi;
                        refreshGorevViews();
                    }
                }
            }

            @Override
            public void onFailure() {
                gecmisAdapter.setEmptyView(hazirlaniyorView);
            }
        });
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ogrenci_profili);
        ButterKnife.bind(this);
        // Every other part of the screen reads ogrenci, so the "json" extra must hold an
        // OgrenciJson.
        ogrenci = (new Gson()).fromJson(getIntent().getStringExtra("json"), OgrenciJson.class);

        sinif = SinifRecord.sinifIdileSinifiVer(getIntent().getIntExtra("sid", 0));

        setTitle(ogrenci.adi);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        gecmisAdapter = new RecordListAdapter(new ArrayList<>(), 2);

        recyclerView.setHasFixedSize(true);

        // use a linear layout manager
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getBaseContext());
        recyclerView.setLayoutManager(mLayoutManager);

        recyclerView.setAdapter(gecmisAdapter);

        // Inflated without attaching; the adapter shows it as the empty view. Its params are
        // replaced with full-width LinearLayout params that center it horizontally.
        loadingView = getLayoutInflater().inflate(R.layout.empty_progressbar, (ViewGroup) recyclerView.getParent(), false);
        LinearLayout.LayoutParams loadingLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        loadingLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        loadingView.setLayoutParams(loadingLayoutParams);

        hazirlaniyorView = getLayoutInflater().inflate(R.layout.empty_hazirlaniyor_netyok, (ViewGroup) recyclerView.getParent(), false);
        // The same params object serves both empty views, so they are laid out alike.
        hazirlaniyorView.setLayoutParams(loadingLayoutParams);
        hazirlaniyorView.findViewById(R.id.btnTamam).setOnClickListener(new OgrenciProfileClickListener(this));

        // The spinner needs no selection callback; btnMesajiGonder reads the selected position
        // when sending.
        spinnerMesajKime.setOnItemSelectedListener(new NoopItemSelectedListener());
        ArrayAdapter spinnerArrayAdapter = new ArrayAdapter(getBaseContext(),
                android.R.layout.simple_spinner_item,
                getResources().getStringArray(R.array.mesajkime)); //selected item will look like a spinner set from XML
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerMesajKime.setAdapter(spinnerArrayAdapter);
        // The frames are drawn from the intent's flags straight away; refreshGecmis redraws them
        // later only if the server's dersyapildi differs.
        refreshGorevViews();
        refreshGecmis();
    }


    /**
     * Shows or hides the lesson frame from dersyapildi and the repetition frame from
     * tekraryapildi, and runs hesapla when a lesson awaits approval. It is called again from
     * refreshGecmis and onGorevEvent, so it reuses an existing player rather than making a second
     * one.
     */
    public final void refreshGorevViews() {
        if (ogrenci.dersyapildi == 1) {
            ratingView.listener = this;


            llbekleyenonaycerceve.setVisibility(View.VISIBLE);


            // The lesson play row is hidden first and shown again only when the student's unit is
            // ezber.
            llPlay.setVisibility(View.GONE);

            if (ogrenci.unite.equals(Phase.ezber.name())) {
                llPlay.setVisibility(View.VISIBLE);
                if (mediaPlayer == null)
                    mediaPlayer = new MediaPlayer();
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            }

            // Only runs while a lesson awaits approval, so unite and gorevJson keep their previous
            // values otherwise.
            hesapla();


        } else
            llbekleyenonaycerceve.setVisibility(View.GONE);


        //TEKRAR

        if (ogrenci.tekraryapildi == 1) {
            llbekleyentekraronaycerceve.setVisibility(View.VISIBLE);
            llTekrarPlay.setVisibility(View.GONE);
            llTekrarPlay.setVisibility(View.VISIBLE);


            // When both flags are 1, this keeps the player created for the ezber recording, so
            // only one MediaPlayer is ever held.
            if (mediaPlayer == null)
                mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            tvUnite.setText("");


        } else
            llbekleyentekraronaycerceve.setVisibility(View.GONE);


    }

    /**
     * Fills the current-lesson text (konu), the next-lesson text and gorevJson, and sets unite to
     * the phase of the next assignment. In the hatim, temel and hazirlik cases the position object
     * from ogrenci's getter is advanced before it is serialized, so gorevJson describes the next
     * lesson rather than the current one.
     */
    private void hesapla() {
        unite = ogrenci.getUnite();
        String uniteStr = "", konu = "", sonrakidersString = "";
        switch (ogrenci.getUnite()) {
            case ezber:
                uniteStr = getString(R.string.ezber);
                btnshsec.setVisibility(View.VISIBLE);

                KonumEzberJson e = ogrenci.getEzberKonumu();
                konu = "";
                // The current pages are joined with a comma and a line break; two pages give
                // "page1,\npage2".
                for (int i = 0; i < e.ezberler.size(); i++) {
                    EzberShJson a_EzberSh = e.ezberler.get(i);

                    if (i == 0)
                        konu = getString(R.string.ezberstring, a_EzberSh.cuz, a_EzberSh.shno);
                    else
                        konu = konu + ",\n" + getString(R.string.ezberstring, a_EzberSh.cuz, a_EzberSh.shno);
                }


                sonrakidersString = "Yeni ezber görevi :";
                // With no pages chosen, both the heading and the next-lesson text stay empty.
                if (ezberKonum.ezberler.size() <= 0) {
                    sonrakidersString = "";
                }
                for (int i = 0; i < ezberKonum.ezberler.size(); i++) {
                    EzberShJson a_EzberSh = ezberKonum.ezberler.get(i);

                    if (i == 0)
                        sonrakidersString = sonrakidersString + getString(R.string.ezberstring, a_EzberSh.cuz, a_EzberSh.shno);
                    else
                        sonrakidersString = sonrakidersString + ",\n" + getString(R.string.ezberstring, a_EzberSh.cuz, a_EzberSh.shno);
                }
                unite = Phase.ezber;


                // gorevJson is built from ezberKonum, so it is only current after page selection
                // because onGorevEvent runs this calculation again.
                gorevJson = (new Gson()).toJson(ezberKonum);

                break;
            case hatim:
                uniteStr = getString(R.string.hatim);

                KonumHatimJson h = ogrenci.getHatimKonumu();

                konu = getString(R.string.hatimstring, h.kacinciHatim, h.kacHatim, h.kacinciCuz);

                // All hatims are done only when the last cüz of the last hatim is reached. For
                // example, kacHatim 2, kacinciHatim 2 and kacinciCuz 30 start a new ezber
                // assignment, while kacinciCuz 29 moves on to cüz 30.
                if (h.kacHatim <= h.kacinciHatim && h.kacinciCuz >= 30) {
                    //hatim yapmış baştan yap
                    btnshsec.setVisibility(View.VISIBLE);

                    sonrakidersString = "Yeni ezber görevi :";
                    if (ezberKonum.ezberler.size() <= 0) {
                        sonrakidersString = "";
                    }
                    for (int i = 0; i < ezberKonum.ezberler.size(); i++) {
                        EzberShJson a_EzberSh = ezberKonum.ezberler.get(i);

                        if (i == 0)
                            sonrakidersString = sonrakidersString + getString(R.string.ezberstring, a_EzberSh.cuz, a_EzberSh.shno);
                        else
                            sonrakidersString = sonrakidersString + "\n " + getString(R.string.ezberstring, a_EzberSh.cuz, a_EzberSh.shno);
                    }
                    unite = Phase.ezber;


                    gorevJson = (new Gson()).toJson(ezberKonum);
                } else {
                    //bir sonraki cüze geç
                    if (h.kacinciCuz < 30) {
                        h.kacinciCuz = h.kacinciCuz + 1;
                    } else {
                        h.kacinciHatim = h.kacinciHatim + 1;
                        h.kacinciCuz = 1;
                    }
                    sonrakidersString = getString(R.string.hatimstring, h.kacinciHatim, h.kacHatim, h.kacinciCuz);

                    gorevJson = (new Gson()).toJson(h);
                }
                break;
            case temel:
                uniteStr = getString(R.string.temelegitim);

                KonumVideoJson k = ogrenci.getVideoKonumu();

                List<TitledText> tlist = Datalar.getShared().temelEgitimDatalariniVer(k.sahis);
                // konu names the instructor and the title of the video at the current position.
                konu = getString(R.string.konubasligires, Datalar.getShared().egitimciAdiniMakineadiylaVer(k.sahis), tlist.get(k.videoPozisyon).key);
                // With 5 videos, position 3 moves to 4 and names that video. Position 4 is the
                // last one, so the student moves to hazirlik at position 0, with the class's
                // hazirlikci as the instructor.
                if (tlist.size() > k.videoPozisyon + 1) {
                    k.videoPozisyon = k.videoPozisyon + 1;
                    sonrakidersString = getString(R.string.sonrakidersres, tlist.get(k.videoPozisyon).key);
                    gorevJson = (new Gson()).toJson(k);
                } else {
                    //hazırlığa geç
                    KonumVideoJson hazirlikKonum = new KonumVideoJson();
                    hazirlikKonum.videoPozisyon = 0;
                    hazirlikKonum.unite = Phase.hazirlik.name();
                    hazirlikKonum.sahis = sinif.hazirlikci;
                    List<TitledText> listeh = Datalar.getShared().hazirlikEgitimiDatalariniVer(hazirlikKonum.sahis);

                    sonrakidersString = getString(R.string.sonrakidersres, getString(R.string.hazirlikegitimi) + " - " + listeh.get(hazirlikKonum.videoPozisyon).key);
                    unite = Phase.hazirlik;

                    gorevJson = (new Gson()).toJson(hazirlikKonum);
                }
                break;
            case hazirlik:
                uniteStr = getString(R.string.hazirlikegitimi);

                KonumVideoJson j = ogrenci.getVideoKonumu();

                List<TitledText> listeh = Datalar.getShared().hazirlikEgitimiDatalariniVer(j.sahis);
                konu = getString(R.string.konubasligires, Datalar.getShared().egitimciAdiniMakineadiylaVer(j.sahis), listeh.get(j.videoPozisyon).key);
                // The same step through the hazirlik list. After its last video the next
                // assignment is hatim 1 of the class's kachatim, cüz 1.
                if (listeh.size() > j.videoPozisyon + 1) {
                    j.videoPozisyon = j.videoPozisyon + 1;
                    sonrakidersString = getString(R.string.sonrakidersres, listeh.get(j.videoPozisyon).key);
                    gorevJson = (new Gson()).toJson(j);
                } else {
                    //hatimle başla
                    KonumHatimJson hatimKonum = new KonumHatimJson();
                    hatimKonum.kacinciHatim = 1;
                    hatimKonum.kacinciCuz = 1;
                    hatimKonum.kacHatim = sinif.kachatim;

                    sonrakidersString = getString(R.string.sonrakidersres, getString(R.string.hatim) + " - " + getString(R.string.hatimstring, hatimKonum.kacinciHatim, hatimKonum.kacHatim, hatimKonum.kacinciCuz));
                    unite = Phase.hatim;

                    gorevJson = (new Gson()).toJson(hatimKonum);

                }
                break;
        }

        // The three labels are written for every case; an unmatched phase leaves all of them
        // empty.
        tvUnite.setText(uniteStr);
        tvKonu.setText(konu);
        tvSonrakiDers.setText(sonrakidersString);
    }

    /**
     * The first tap prepares the stream in AudioPrepareTask, which also starts playback. Later
     * taps only start or pause the same player, until sesiCalTekrar loads the other recording.
     * sesCaliyor, sesHazirlanmadi and mediaPlayer are shared with sesiCalTekrar.
     */
    @OnClick(R.id.llPlay)
    public void sesiCal() {
        if (!sesCaliyor) {
            ivPlayikon.setImageResource(R.drawable.aar_ic_pause);
            if (sesHazirlanmadi || !ogrenci.getSesUrl().equals(hazirSesUrl)) {
                AudioPrepareTask task = new AudioPrepareTask();
                task.execute(ogrenci.getSesUrl());

            } else {
                if (!mediaPlayer.isPlaying())
                    mediaPlayer.start();
            }
            sesCaliyor = true;
        } else {
            ivPlayikon.setImageResource(R.drawable.aar_ic_play);
            if (mediaPlayer.isPlaying())
                mediaPlayer.pause();
            sesCaliyor = false;
        }
    }

    /**
     * Plays the repetition recording the way sesiCal plays the lesson. Both share sesCaliyor, so a
     * tap on this row while the lesson plays pauses the shared player and changes only this row's
     * icon.
     */
    @OnClick(R.id.llTekrarPlay)
    public void sesiCalTekrar() {
        if (!sesCaliyor) {
            ivTekrarPlayikon.setImageResource(R.drawable.aar_ic_pause);
            // While the player holds the lesson recording, hazirSesUrl differs from this address,
            // so a new prepare loads the repetition recording.
            if (sesHazirlanmadi || !ogrenci.getTekrarSesUrl().equals(hazirSesUrl)) {
                AudioPrepareTask task = new AudioPrepareTask();
                task.execute(ogrenci.getTekrarSesUrl());

            } else {
                if (!mediaPlayer.isPlaying())
                    mediaPlayer.start();
            }
            sesCaliyor = true;
        } else {
            ivTekrarPlayikon.setImageResource(R.drawable.aar_ic_play);
            if (mediaPlayer.isPlaying())
                mediaPlayer.pause();
            sesCaliyor = false;
        }
    }

    /**
     * Registering here means a sticky event posted while this screen was stopped, such as chosen
     * pages, is delivered on return.
     */
    @Override
    public final void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Releases the player whenever the screen leaves the foreground, so a recording never keeps
     * playing in the background.
     */
    @Override
    public final void onPause() {
        super.onPause();
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // The next play tap prepares a new player.
        sesCaliyor = false;
        sesHazirlanmadi = true;
        // Both icons are reset because either row may have been playing.
        ivPlayikon.setImageResource(R.drawable.aar_ic_play);
        ivTekrarPlayikon.setImageResource(R.drawable.aar_ic_play);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Only staff members get the menu items. Returning true still lets the up button reach
        // onOptionsItemSelected for everyone.
        if (MembershipManager.getInstance().isStaff())
            getMenuInflater().inflate(R.menu.ogrenci_profili_menu, menu);


        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_hatim:
                showUniteDegistirDialog("hatim");
                break;
            case R.id.menu_temel:
                showUniteDegistirDialog("temel");
                break;
            case R.id.menu_hazirlik:
                showUniteDegistirDialog("hazirlik");
                break;
            case R.id.menu_ezber:
                showUniteDegistirDialog("ezber");
                break;
            case R.id.menu_siniftancikart:
                ConfirmDialog.ConfirmCallback callback = new ConfirmDialog.ConfirmCallback() {
                    @Override
                    public void onConfirmed(DialogAction action) {
                        // The request is sent only on the positive button. On any response the
                        // student list is asked to refresh and this screen closes.
                        if (action == DialogAction.POSITIVE) {
                            ApiRequester.instance.sendRequest(new ApiRequester.JsonCallback() {
                                @Override
                                public void onResult(JSONObject j) {
                                    // Posted as sticky so a subscriber that registers after this
                                    // screen finishes still receives it.
                                    EventBus.getDefault().postSticky(new ProgressEvent("ogrencilistesiniyenile"));
                                    OgrenciProfiliActivity.this.finish();
                                }
                            }, "ogrenciyicikart", ogrenci.uid + "|" + sinif.id, -1);
                        }
                    }
                };
                ConfirmDialog.instance.showConfirm(this, callback, R.string.siniftancikart, R.string.ogrencisiniftanciksinmi);
                return true;
            case R.id.menu_veli:


                MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
                builder.title(R.string.veliekle);
                builder.content(R.string.velininkimlikbilgisi);
                builder.inputType(InputType.TYPE_CLASS_TEXT |
                        InputType.TYPE_TEXT_VARIATION_PERSON_NAME |
                        InputType.TYPE_TEXT_FLAG_CAP_WORDS);
                builder.positiveText(R.string.ekle);
                builder.neutralText(getText(R.string.vazgec));
                builder.cancelable(true);
                // Prefills the current parent id only when one is set; the false argument makes an
                // empty input unacceptable to the dialog.
                builder.input(getBaseContext().getString(R.string.kimlik_no), ogrenci.veliuid > DEFAULT_VALUE ? "" + ogrenci.veliuid : "", false, InputWatcher.ogrenciWatcher);
                builder.onAny(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // Ordinal 0 is the positive "ekle" button and 1 the neutral "vazgeç" one,
                        // following DialogAction's declaration order.
                        switch (which.ordinal()) {
                            case 0:
                                final String input = dialog.getInputEditText().getText().toString().trim();
                                // Input with anything other than digits sends nothing and shows no
                                // message.
                                if (TextUtils.isDigitsOnly(input)) {
                                    Toast.makeText(MyApplication.instance, getString(R.string.lutfenbekleyin), Toast.LENGTH_LONG).show();

                                    ApiRequester.instance.sendRequest(new ApiRequester.JsonCallback() {
                                        @Override
                                        public void onResult(JSONObject j) {
                                            try {
                                                String mesaj = j.getString("mesaj");
                                                Toast.makeText(MyApplication.instance, mesaj, Toast.LENGTH_LONG).show();
                                                if (j.getInt("durum") == 1) {
                                                    // Stored only on success, so the next time the
                                                    // dialog opens it is prefilled with the new parent
                                                    // id.
                                                    ogrenci.veliuid = Integer.parseInt(input);
                                                }
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }, "veliekle", input + "|" + ogrenci.uid, -1);
                                }
                                break;
                            case 1:
                                dialog.dismiss();
                                break;
                        }
                    }
                });
                builder.show();

                break;
            case android.R.id.home:
                finish();
                break;
            default:
                break;
        }

        return true;
    }

    /**
     * Asks for confirmation, then sends "unitedegistir" with the unit name and the student's uid.
     * On durum 1 it hides both approval frames, reloads the history and posts a sticky request to
     * refresh the student list.
     */
    public final void showUniteDegistirDialog(final String uniteValue) {
        ConfirmDialog.ConfirmCallback callback = new ConfirmDialog.ConfirmCallback() {
            @Override
            public void onConfirmed(DialogAction action) {
                if (action == DialogAction.POSITIVE) {
                    ApiRequester.instance.sendRequest(new ApiRequester.JsonCallback() {
                        @Override
                        public void onResult(JSONObject j) {
                            try {
                                String mesaj = j.getString("mesaj");
                                Toast.makeText(MyApplication.instance, mesaj, Toast.LENGTH_LONG).show();
                                if (j.getInt("durum") == 1) {
                                    llbekleyentekraronaycerceve.setVisibility(View.GONE);
                                    llbekleyenonaycerceve.setVisibility(View.GONE);
                                    refreshGecmis();
                                    EventBus.getDefault().postSticky(new ProgressEvent("ogrencilistesiniyenile"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }, "unitedegistir", uniteValue, ogrenci.uid);
                }
            }
        };
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.title(R.string.bolumdegistir);
        builder.content(R.string.bolumdegistiremin);
        builder.positiveText(R.string.evet);
        builder.negativeText(getText(R.string.vazgec));
        builder.onAny(new ConfirmClickListener(callback));
        builder.show();
    }


    /**
     * Opens page selection with the student's memorized pages and current unit position. The
     * chosen pages return through onGorevEvent.
     */
    @OnClick(R.id.shsec)
    public void shsecAction() {
        Intent intent = new Intent(this, EzberlenecekSayfaSecActivity.class);
        intent.putExtra("ezberlenenler", ogrenci.ezberlenenlerJsonString);
        intent.putExtra("zatenverilenler", ogrenci.unitekonumuJsonString);
        startActivity(intent);
    }


    @OnClick(R.id.btnkaydet)
    public void btnkaydetAction() {
        // The star rating is cut to a whole number, so a rating below 1 counts as 0 and shows the
        // "not rated" message.
        final int puan = (int) ratingView.getRating();
        if (puan > 0) {

            // A rating of 1 in ezber means repeat, so it is allowed without chosen pages; any
            // higher rating needs pages.
            if (puan > 1 && unite == Phase.ezber && ezberKonum.ezberler.size() == 0) {
                Toast.makeText(MyApplication.instance, getString(R.string.ezberleneceksayfalarisec), Toast.LENGTH_LONG).show();
                return;
            }


            // The button stays hidden until a response arrives, which prevents a second
            // submission.
            btnkaydet.setVisibility(View.GONE);
            progressKaydediliyor.setVisibility(View.VISIBLE);

            String log = "", bildirim = "";
            // The log text follows the student's current phase, while "unite" below sends the next
            // phase. For example, a temel student on the last video rated 5 logs a temel text but
            // sends hazirlik.
            switch (ogrenci.unite) {
                case "temel":
                case "hazirlik":
                    if (puan == 1) {
                        log = "1 puan ile ders tekrarı yapılacak";
                        bildirim = "Lütfen ders tekrarını yapınız";
                    } else {
                        log = "5 puan ile sonraki derse geçirildi (" + tvSonrakiDers.getText() + ")";
                        bildirim = "Sonraki derse geçildi";
                    }
                    break;
                case "ezber":
                    if (puan == 1) {
                        log = "1 puan ile ders ezber tekrarı yapılacak";
                        bildirim = "Ezber tekrarı yapılmalı";
                    } else {
                        log = "(" + tvSonrakiDers.getText().toString().replace("\n", " ") + ")";
                        bildirim = "Yeni ezber sayfaları atandı";
                    }
                    break;
                case "hatim":
                    // The hatim phase has no repeat branch, so any rating logs the next-cüz text.
                    log = "(" + tvSonrakiDers.getText() + ")";
                    bildirim = "Sonraki cüze geçildi";
                    break;
            }

            Map<String, String> postDataParams = new HashMap<>();
            postDataParams.put("puan", "" + puan);
            postDataParams.put("ogrenciuid", "" + ogrenci.uid);
            postDataParams.put("unite", unite.name());
            postDataParams.put("gorevjson", gorevJson);
            postDataParams.put("log", log);
            postDataParams.put("bildirim", bildirim);


            // All six fields travel as one JSON string in the request's data argument.
            String data = (new Gson()).toJson(postDataParams);

            ApiRequester.instance.sendRequest(new ApiRequester.JsonCallback() {
                @Override
                public void onResult(JSONObject j) {
                    try {
                        String mesaj = j.getString("mesaj");
                        Toast.makeText(MyApplication.instance, mesaj, Toast.LENGTH_LONG).show();
                        // On success only the lesson frame is hidden. The reloaded history then
                        // brings back dersyapildi for the other frames.
                        if (j.getInt("durum") == 1) {
                            llbekleyenonaycerceve.setVisibility(View.GONE);
                            refreshGecmis();
                            EventBus.getDefault().postSticky(new ProgressEvent("ogrencilistesiniyenile"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The button comes back whatever the answer, for a retry or the next lesson.
                    progressKaydediliyor.setVisibility(View.GONE);
                    btnkaydet.setVisibility(View.VISIBLE);
                }
            }, "puanikaydet", data, -1);
        } else {
            Toast.makeText(MyApplication.instance, getString(R.string.puanlamayapmadiniz), Toast.LENGTH_LONG).show();
        }
    }


    /**
     * Sends the message, link, student uid and recipient index joined by "|". For example, "Hello"
     * with no link, uid 42 and the second recipient gives "Hello||42|1". A message that is empty
     * after trimming sends nothing.
     */
    @OnClick(R.id.btngonder)
    public void btnMesajiGonder() {
        final String mesaj = etmesaj.getText().toString().trim();
        if (mesaj.length() > 0) {
            // INVISIBLE rather than GONE keeps the button's space so the progress bar doesn't
            // shift the layout.
            btngonder.setVisibility(View.INVISIBLE);
            progressMesajgonder.setVisibility(View.VISIBLE);

            StringBuilder data = new StringBuilder(mesaj);
            data.append("|");
            data.append(etlink.getText().toString().trim());
            data.append("|");
            data.append("" + ogrenci.uid);
            data.append("|");
            data.append("" + spinnerMesajKime.getSelectedItemPosition());

            ApiRequester.instance.sendRequest(new ApiRequester.JsonCallback() {
                @Override
                public void onResult(JSONObject j) {
                    try {
                        String mesaj = j.getString("mesaj");
                        Toast.makeText(MyApplication.instance, mesaj, Toast.LENGTH_LONG).show();
                        Utils.logInfo("mesajjj-", j.getString("kime").toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // The fields are cleared and the button returns after any response, including
                    // one missing "mesaj" or "kime".
                    etlink.setText("");
                    etmesaj.setText("");
                    progressMesajgonder.setVisibility(View.GONE);
                    btngonder.setVisibility(View.VISIBLE);
                }
            }, "ogrenciyemesaj", data.toString(), MembershipManager.getInstance().getMemberUid());
            Utils.logInfo("mesajjj", data.toString());
        }
    }

    /**
     * Reports that the repetition was listened to, with a fixed log text. On durum 1 it hides the
     * repetition frame, reloads the history and asks the student list to refresh.
     */
    @OnClick(R.id.btnTekrarkaydet)
    public void btnTekrarkaydetAction() {

        // The button is hidden until the response arrives, so the report can't be sent twice in
        // parallel.
        btnTekrarkaydet.setVisibility(View.GONE);
        progressKaprogressTekrarKaydediliyorydediliyor.setVisibility(View.VISIBLE);

        String log;
        log = "Günün dersi dinlendi";

        Map<String, String> postDataParams = new HashMap<>();
        postDataParams.put("ogrenciuid", ogrenci.uid + "");
        postDataParams.put("log", log);

        String data = (new Gson()).toJson(postDataParams);


        ApiRequester.instance.sendRequest(new ApiRequester.JsonCallback() {
            @Override
            public void onResult(JSONObject j) {
                try {
                    String mesaj = j.getString("mesaj");
                    Toast.makeText(MyApplication.instance, mesaj, Toast.LENGTH_LONG).show();
                    if (j.getInt("durum") == 1) {
                        llbekleyentekraronaycerceve.setVisibility(View.GONE);
                        refreshGecmis();
                        EventBus.getDefault().postSticky(new ProgressEvent("ogrencilistesiniyenile"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                progressKaprogressTekrarKaydediliyorydediliyor.setVisibility(View.GONE);
                btnTekrarkaydet.setVisibility(View.VISIBLE);
            }
        }, "tekrardinlendi", data, -1);
    }


    /**
     * EventBus
     */

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onGorevEvent(ProgressEvent event) {
        // Removing the sticky event means it is handled once and not delivered again on the next
        // onStart.
        switch (event.type) {
            case "sayfalarsecildi":
                EventBus.getDefault().removeStickyEvent(event);
                Utils.logInfo("sayfalarsecildi", "" + event.shList.get(0).shno);
                // The chosen pages replace any earlier choice. refreshGorevViews then runs
                // hesapla, which rebuilds the next-lesson text and gorevJson from them.
                ezberKonum.ezberler = event.shList;
                refreshGorevViews();
                break;
        }
    }

    /**
     * Prepares the shared player with one URL off the main thread under a progress dialog, then
     * starts playback on the main thread. The caller must create it on the main thread because the
     * constructor builds the dialog and the player.
     */
    public final class AudioPrepareTask extends AsyncTask<String, Void, Boolean> {

        public ProgressDialog progressDialog;
        public final OgrenciProfiliActivity activity = OgrenciProfiliActivity.this;

        public AudioPrepareTask() {
            progressDialog = new ProgressDialog(OgrenciProfiliActivity.this);
            // The player released at pause is made again here.
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            }
        }

        @Override
        public final Boolean doInBackground(String... urls) {
            Boolean prepared;

            try {

                // A player that holds the other recording goes back to idle first.
                mediaPlayer.reset();
                // reset above puts the player back in idle, which setDataSource needs even when
                // the same player was prepared before.
                mediaPlayer.setDataSource(urls[0]);

                mediaPlayer.setOnCompletionListener(new OgrenciProfiliCompletionListener(this));
                // might take long! (for buffering, etc)
                mediaPlayer.prepare();
                prepared = true;
                // Recorded only after a successful prepare, so a failed address is prepared again
                // on the next tap.
                hazirSesUrl = urls[0];
            } catch (IllegalArgumentException e) {
                com.velroto.mobilapp.veritabani.activeandroid.util.Log.d("IllegarArgument", e.getMessage());
                prepared = false;
                e.printStackTrace();
            } catch (SecurityException e) {
                prepared = false;
                e.printStackTrace();
            } catch (IllegalStateException e) {
                prepared = false;
                e.printStackTrace();
            } catch (IOException e) {
                prepared = false;
                e.printStackTrace();
            }
            return prepared;
        }

        @Override
        public final void onPostExecute(Boolean result) {
            super.onPostExecute(result);

            // The dialog is cancelled only if it is still showing.
            if (progressDialog.isShowing()) {
                progressDialog.cancel();
            }
            com.velroto.mobilapp.veritabani.activeandroid.util.Log.d("Prepared", "//" + result);
            // A recording that can't be prepared is reported, and the next tap prepares it again.
            if (!result) {
                Toast.makeText(MyApplication.instance, getString(R.string.sesacilamadi), Toast.LENGTH_LONG).show();
                ivPlayikon.setImageResource(R.drawable.aar_ic_play);
                ivTekrarPlayikon.setImageResource(R.drawable.aar_ic_play);
                sesCaliyor = false;
                return;
            }
            mediaPlayer.start();
            // From now on, taps on the same recording resume the player without preparing it
            // again.
            sesHazirlanmadi = false;
        }


        @Override
        public final void onPreExecute() {
            super.onPreExecute();
            progressDialog.setMessage(getString(R.string.sescekiliyor));
            progressDialog.show();
        }

    }

}
