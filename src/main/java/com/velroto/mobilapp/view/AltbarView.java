/*
 * Drives the bottom bar of the Quran reading screen: it picks which panels and buttons to show
 * from the mode, the membership phase and the saved settings, and plays a queue of verse audio
 * steps. A click handler sets the mode or a setting, and it starts playback by building a queue of
 * AyetTekrarModel steps from the current fragment's verseGroups. The queue is built either page by
 * page (buildEzberQueue) or from the selected ranges with repeats and chains (buildRepeatQueue,
 * then buildChainRepeats). playStep plays one step at a time, and each MediaPlayer completion
 * calls it again to move on, while it highlights the current and next verses.
 * computeDurationAndStart estimates the total time and starts a one-second countdown on the shared
 * handler. All of these share mode, playQueue, queuePosition, player and remainingMs, and they
 * need activity to be set before any click or queue building.
 */
package com.velroto.mobilapp.view;

import app.util.Utils;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velroto.mobilapp.MyApplication;
import com.velroto.mobilapp.R;
import com.velroto.mobilapp.aktiviteler.KuranActivity;
import com.velroto.mobilapp.fragments.KuranFragment;
import com.velroto.mobilapp.uyelik.MembershipManager;
import com.velroto.mobilapp.veritabani.AyetTekrarModel;
import com.velroto.mobilapp.veritabani.Datalar;
import com.velroto.mobilapp.veritabani.SeslendiriciModel;

import app.progress.VerseBox;
import app.progress.VerseGroup;
import app.progress.NamedCount;
import app.progress.PositionIndex;
import app.progress.Phase;
import app.progress.ProgressEvent;
import app.progress.ProgressManager;

import app.helpers.AppUtils;
import app.helpers.AppData;
import app.helpers.ConfirmClickListener;
import app.helpers.PrefsManager;

import listeners.TekrarListener;
import listeners.ZincirTekrarListener;
import listeners.OkuyanListener;
import listeners.SesIndirListener;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import modes.ModeResolver;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Compound view that inflates altbar_view into itself. The owning screen must assign activity
 * before the user can press anything, because nearly every method reads the activity's current
 * fragment or view pager through it.
 */
public class AltbarView extends LinearLayout {
    @BindView(R.id.llplaycerceve)
    public HorizontalScrollView llplaycerceve;
    @BindView(R.id.llezberpaneli)
    public LinearLayout llezberpaneli;
    @BindView(R.id.llmodsecimi)
    public LinearLayout llmodsecimi;
    @BindView(R.id.llhatimokuma)
    public LinearLayout llhatimokuma;
    @BindView(R.id.llGosterge)
    public LinearLayout llGosterge;
    @BindView(R.id.btnKendiniDinle)
    public LinearLayout btnKendiniDinle;
    @BindView(R.id.btnBenibekle)
    public LinearLayout btnBenibekle;
    @BindView(R.id.ivBenibekle)
    public ImageView ivBenibekle;

    @BindView(R.id.ivPlay)
    public ImageView ivPlay;
    @BindView(R.id.tvPlay)
    public TextView tvPlay;

    @BindView(R.id.btnTirmiz)
    public LinearLayout btnTirmiz;

    @BindView(R.id.btnTekrarZincir)
    public LinearLayout btnTekrarZincir;
    @BindView(R.id.tvTekrarZincirBaslik)
    public TextView tvTekrarZincirBaslik;
    @BindView(R.id.tvZincirTekrar)
    public TextView tvZincirTekrar;

    @BindView(R.id.btnTekrar)
    public LinearLayout btnTekrar;
    @BindView(R.id.tvTekrarBaslik)
    public TextView tvTekrarBaslik;
    @BindView(R.id.tvTekrar)
    public TextView tvTekrar;

    @BindView(R.id.btnYon)
    public LinearLayout btnYon;
    @BindView(R.id.ivYon)
    public ImageView ivYon;
    @BindView(R.id.btnYonBaslik)
    public TextView btnYonBaslik;

    @BindView(R.id.btnHiz)
    public LinearLayout btnHiz;
    @BindView(R.id.tvHiz)
    public TextView tvHiz;

    @BindView(R.id.tvZaman)
    public TextView tvZaman;
    @BindView(R.id.tvSayac)
    public TextView tvSayac;
    @BindView(R.id.tvZamanHatim)
    public TextView tvZamanHatim;
    /**
     * Created with no looper argument, so it runs its posts on the looper of the thread that
     * builds the view. It carries the countdown ticker, the retries of playPending and the delayed
     * steps of "beni bekle".
     */
    public Handler handler = new Handler();
    /**
     * Countdown ticker. Each run shows the current remainingMs, takes one second off it and posts
     * itself again one second later. It only stops when stopTicker or stopPlayback removes it from
     * the handler, not when the count reaches zero.
     */
    public Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // The value is shown before it is decremented, so the first tick after
            // computeDurationAndStart shows the full estimate.
            tvZaman.setText(AppUtils.instance.formatDuration(remainingMs));
            remainingMs -= 1000;

            Utils.logInfo("tetiklendi", "" + remainingMs);
            handler.postDelayed(this, 1000);
        }
    };

    /**
     * Starts at 5, which no button sets. playStep also puts mode 1 back to 5 when its queue ends.
     * Queue building compares the raw numbers 1 to 4, and panel choice and dialogs go through
     * ModeResolver.resolve(mode).
     */
    public int mode = 5;//1 hazirlik, 2 ezber, 3 normal okuma, 4 talim
    /**
     * Estimated playback time left in milliseconds. computeDurationAndStart sets it and the ticker
     * lowers it by 1000 each second.
     */
    public int remainingMs = 0;
    /**
     * Never assigned in this class. Every click, queue and highlight path dereferences it.
     */
    public KuranActivity activity;
    /**
     * Null until buildEzberQueue or buildRepeatQueue runs. playStep and computeDurationAndStart
     * read it by position, so one of those builders must run first.
     */
    public ArrayList<AyetTekrarModel> playQueue;
    /**
     * Cache of file durations for mode 2 estimates. The label holds the file's full path and the
     * count holds its duration in ms. Entries are only ever added, so a duration measured once is
     * reused for the life of the view.
     */
    public ArrayList<NamedCount> durationCache = new ArrayList<NamedCount>();
    public PrefsManager prefsHolder = PrefsManager.getInstance();
    /**
     * Begins as an unconfigured player, which reports isPlaying() false. releasePlayer sets it to
     * null, and playStep creates a new one for every step. So every "is it playing" check first
     * tests for null.
     */
    public MediaPlayer player = new MediaPlayer();
    /**
     * Index in playQueue of the step now playing. playStep resets it to 0 at start and at the end
     * of the queue.
     */
    public int queuePosition = 0;
    /**
     * Number of whole-page passes for mode 1, taken from the page-count dialog.
     */
    public int ezberRepeat = 0;
    /**
     * Reassigned by playStep, buildChainRepeats and computeDurationAndStart from the active
     * reciter for the current mode.
     */
    public SeslendiriciModel reciter;//the reciter for the session
    public AltbarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Passing this with attachToRoot true makes the inflated layout the view's children.
        // ButterKnife then binds the annotated fields against it.
        View view = inflater.inflate(R.layout.altbar_view, this, true);
        ButterKnife.bind(this, view);
        // This is safe to run before activity is set, because refreshControls reads only
        // preferences, singletons and the player.
        refreshControls();
    }

    /**
     * Splits group indices [start, end) into runs of equal ayah. A run ends whenever ayah
     * changes. Example: ayah values [1, 1, 2, 2, 2, 3] give [[0, 1], [2, 3, 4], [5]]. verseGroups
     * must not be empty, and start == end returns one empty bucket.
     */
    public final List<List<Integer>> groupByPage(int start, int end) {
        ArrayList<List<Integer>> result = new ArrayList<>();
        ArrayList<VerseGroup> verseGroups = activity.getCurrentFragment().verseGroups;
        // The first group of the range opens the first bucket. Each later group is compared with
        // the group that opened the current bucket.
        VerseGroup last = verseGroups.get(start);
        List<Integer> bucket = new ArrayList<>();
        for (int i = start; i < end; i++) {
            VerseGroup seg = verseGroups.get(i);
            // A different ayah closes the current bucket and opens a new one at i, so groups of
            // one ayah stay together only when they are adjacent.
            if (seg.ayah != last.ayah) {
                result.add(bucket);
                last = verseGroups.get(i);
                bucket = new ArrayList<>();
            }
            bucket.add(i);
        }
        // The last bucket is added after the loop, so the result always has at least one bucket.
        result.add(bucket);
        return result;
    }

    /**
     * Playback speed stored under "ezhiz" (default 1.0). btnHiz cycles it, and it divides the time
     * estimate and the "beni bekle" wait.
     */
    public float getHiz() {
        return prefsHolder.preferences.getFloat("ezhiz", 1.0f);
    }

    /**
     * Number of chain passes, default 3. Every chain loop in buildRepeatQueue runs it that many
     * times.
     */
    public int getZincirTekrar() {
        return prefsHolder.preferences.getInt("ezzintekrar", 3);
    }

    /**
     * Number of times each ayah repeats, default 5. The builders call it inside their loop
     * conditions, so it is read again from preferences on every iteration.
     */
    public int getTekrar() {
        int tekrar = prefsHolder.preferences.getInt("eztekrar", 5);
        Utils.logInfo("tekrar", "" + tekrar);
        return tekrar;
    }

    /**
     * When true in mode 2 or 4, each step is followed by a pause as long as the clip itself,
     * scaled by speed.
     */
    public final Boolean isBeniBekle() {
        return prefsHolder.preferences.getBoolean("benibekle", false);
    }

    /**
     * True (the default) plays the selected paragraphs from top to bottom. False reverses them in
     * buildRepeatQueue.
     */
    public final Boolean isYonAssagi() {
        return prefsHolder.preferences.getBoolean("yonassagami", true);
    }

    //region onclick
    @OnClick({R.id.btnHazirlik, R.id.btnEzber, R.id.btnNormalokuma, R.id.btnBenibekle, R.id.llPlay, R.id.btnTirmiz, R.id.btnTekrarZincir, R.id.btnTekrar, R.id.btnYon, R.id.btnHiz, R.id.btnTalim, R.id.btnKendiniDinle})
    public void actionVar(View view) {
        // Every case that breaks falls through to refreshControls at the end. The "beni bekle"
        // case returns early and updates its own icon instead.
        switch (view.getId()) {
            case R.id.btnKendiniDinle:
                AppUtils.instance.startRecording(activity, "kendinidinle");
                break;
            case R.id.btnHazirlik:
                // Each of the four mode buttons only sets mode and may show that mode's help.
                // Playback starts later from the play button.
                mode = 1;
                showHelpDialog();
                break;
            case R.id.btnEzber:
                mode = 2;
                showHelpDialog();
                break;
            case R.id.btnNormalokuma:
                mode = 3;
                showHelpDialog();
                break;
            case R.id.btnTalim:
                mode = 4;
                showHelpDialog();
                break;
            case R.id.btnBenibekle:
                // Toggles the stored flag and reads it back. apply() updates the in-memory
                // preferences at once, so isBeniBekle already returns the new value.
                prefsHolder.editor.putBoolean("benibekle", !isBeniBekle()).apply();
                if (isBeniBekle()) {
                    ivBenibekle.setImageResource(R.drawable.ic_kumsaati_dolu);
                } else {
                    ivBenibekle.setImageResource(R.drawable.ic_kumsaati_bos);
                }
                // The estimate is recomputed while playing, because in mode 2 "beni bekle" adds
                // each step's duration a second time.
                if (player != null && player.isPlaying())
                    computeDurationAndStart();
                return;
            case R.id.btnTekrar:
                final MaterialDialog.Builder dialogs = new MaterialDialog.Builder(activity);
                dialogs.title(R.string.tekrar);
                dialogs.content(R.string.tekraraciklama);
                // inputRange(0, 2) limits the answer to at most two characters. The current repeat
                // count is pre-filled.
                dialogs.inputType(InputType.TYPE_NUMBER_FLAG_DECIMAL);
                dialogs.inputRange(0, 2);
                dialogs.positiveText(R.string.tamam);
                dialogs.input(activity.getResources().getString(R.string.tekrar), getTekrar() + "", true, new TekrarListener(this));
                dialogs.show();
                break;
            case R.id.btnTekrarZincir:
                final MaterialDialog.Builder dialogs1 = new MaterialDialog.Builder(activity);
                dialogs1.title(R.string.zincirtekrar);
                dialogs1.content(R.string.zincitekrar);
                dialogs1.inputType(InputType.TYPE_NUMBER_FLAG_DECIMAL);
                dialogs1.inputRange(0, 2);
                dialogs1.positiveText(R.string.tamam);
                dialogs1.input(activity.getResources().getString(R.string.zincirtekrar), getZincirTekrar() + "", true, new ZincirTekrarListener(this));
                dialogs1.show();
                break;
            case R.id.btnYon:
                // Only the preference changes here. The refreshControls call after the switch
                // swaps the arrow icon, and the new direction applies to the next
                // buildRepeatQueue.
                prefsHolder.editor.putBoolean("yonassagami", !isYonAssagi()).apply();
                break;
            case R.id.btnTirmiz:
                // Reciters are listed for ModeResolver.name(mode). The stored selection is an
                // index into this list, kept under a separate key for mode 2.
                List<SeslendiriciModel> items = Datalar.getShared().getSeslendiriciler(ModeResolver.name(mode));
                ArrayList<String> names = new ArrayList<>();

                String key = "aktifseslendirici42";
                //if mode is ezber, select by aktifseslendiriciezber
                if (mode == 2) {
                    key = "aktifseslendiriciezber42";
                }

                for (SeslendiriciModel s : items)
                    names.add(s.adi);
                // The saved index becomes the pre-checked item. It is not compared with the list
                // size here.
                int selectedIndex = PrefsManager.getInstance().preferences.getInt(key, 0);

                final MaterialDialog.Builder builder = new MaterialDialog.Builder(activity);
                builder.title(R.string.okuyan);
                // Names are copied into a CharSequence array for the dialog. With no reciters an
                // empty list is passed, so the dialog opens with no choices.
                if (names.size() > 0) {
                    CharSequence[] sequences = new CharSequence[names.size()];
                    int index = 0;
                    for (String name : names) {
                        sequences[index] = name.toString();
                        index++;
                    }
                    builder.items(sequences);
                } else if (names.size() == 0) {
                    builder.items(new ArrayList<CharSequence>());
                }
                builder.itemsCallbackSingleChoice(selectedIndex, new OkuyanListener(this));
                builder.positiveText(R.string.tamam);
                builder.show();
                break;
            case R.id.btnHiz:
                // Cycles 0.5 → 0.75 → 1.0 → 1.25 → 1.5 → 1.75 → 2.0 → back to 0.5. For example,
                // 1.25 becomes 1.5 and shows as "1.5x". A stored value outside these seven matches
                // no branch and is saved back unchanged.
                float hiz = getHiz();
                if (hiz == 0.5f) {
                    hiz = 0.75f;
                } else if (hiz == 0.75f) {
                    hiz = 1.0f;
                } else if (hiz == 1.0f) {
                    hiz = 1.25f;
                } else if (hiz == 1.25f) {
                    hiz = 1.5f;
                } else if (hiz == 1.5f) {
                    hiz = 1.75f;
                } else if (hiz == 1.75f) {
                    hiz = 2.0f;
                } else if (hiz == 2.0f) {
                    hiz = 0.5f;
                }
                prefsHolder.editor.putFloat("ezhiz", hiz).apply();
                // The countdown is divided by speed, so it is recomputed for the new value while
                // audio plays.
                if (player != null && player.isPlaying())
                    computeDurationAndStart();
                break;
            case R.id.llPlay:

                // The play button acts by ModeResolver.resolve(mode). In each case it stops when
                // audio is playing (in case 1 it pauses), and otherwise it asks for counts or
                // shows the selection before building a queue.
                switch (ModeResolver.resolve(mode)) {
                    case 0:
                        if (player != null && player.isPlaying()) {
                            stopPlayback();
                        } else {
                            MaterialDialog.Builder pageDialog = new MaterialDialog.Builder(activity);
                            pageDialog.title(R.string.tekrar);
                            pageDialog.content(R.string.sayfakactekrar);
                            pageDialog.inputType(InputType.TYPE_CLASS_NUMBER);
                            pageDialog.inputRange(0, 3);
                            pageDialog.positiveText(R.string.basla);
                            pageDialog.input(R.string.sayfatekrarsayisi, R.string.otuzucsayisi, true, new MaterialDialog.InputCallback() {
                                @Override
                                public void onInput(MaterialDialog dialog, CharSequence input) {
                                    // Empty or non-numeric input leaves ezberRepeat unchanged and
                                    // starts nothing. The input is at most three characters, so
                                    // the largest value is 999.
                                    if (input.length() > 0 && AppUtils.instance.isNumeric(input.toString())) {
                                        // ezberRepeat sets the number of page passes only when
                                        // mode is 1. buildEzberQueue ignores it in modes 3 and 4.
                                        ezberRepeat = Integer.parseInt(input.toString());
                                        buildEzberQueue();
                                    }
                                }
                            });
                            pageDialog.show();
                        }
                        break;
                    case 1:
                        // Pauses audio that is playing, and otherwise shows the selection menu
                        // with the pending ranges coloured.
                        pauseOrShowMenu();
                        break;
                    case 2:
                        if (player != null && player.isPlaying()) {
                            stopPlayback();
                        } else {
                            buildEzberQueue();
                        }
                        break;
                    case 3:
                        if (player != null && player.isPlaying()) {
                            stopPlayback();
                        } else {
                            // The positive button plays every ayah on the page. The negative
                            // button lets the user pick ayahs through the activity's selection
                            // panel instead.
                            MaterialDialog.Builder verseDialog = new MaterialDialog.Builder(activity);
                            verseDialog.title(R.string.tekrar);
                            verseDialog.content(R.string.herbirayetkactekrar);
                            verseDialog.inputType(InputType.TYPE_NUMBER_FLAG_DECIMAL);
                            verseDialog.inputRange(0, 2);
                            verseDialog.positiveText(R.string.sayfadakitumayetler);
                            verseDialog.negativeText(activity.getText(R.string.ayetlerikendimsececegim));
                            verseDialog.input(activity.getResources().getString(R.string.tekrar), getTekrar() + "", true, new MaterialDialog.InputCallback() {
                                @Override
                                public void onInput(MaterialDialog dialog, CharSequence input) {
                                    if (dialog.getInputEditText().length() > 0 && AppUtils.instance.isNumeric(input.toString())) {
                                        // The answer is saved as the repeat count, so
                                        // buildEzberQueue in mode 4 and the repeat queues use it.
                                        prefsHolder.editor.putInt("eztekrar", Integer.parseInt(input.toString().trim())).apply();
                                    }
                                }
                            });
                            verseDialog.onAny(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction action) {
                                    int ordinal = action.ordinal();
                                    // In DialogAction's order, ordinal 0 is the positive button
                                    // and ordinal 2 the negative one. The neutral button, which is
                                    // never set here, would do nothing.
                                    if (ordinal == 0) {
                                        buildEzberQueue();
                                    } else if (ordinal == 2) {
                                        activity.llkendinsec.setVisibility(VISIBLE);
                                        activity.startAyetSelection();
                                        activity.setMenuVisible(false);
                                    }
                                }
                            });
                            verseDialog.show();

                        }
                        break;
                }
                break;
        }
        // Runs after every handled click except "beni bekle", so icons, labels and panels match
        // the new mode and settings.
        refreshControls();
    }

    public final void stopPlayback() {
        // After release, player is null, so the refreshControls call at the end shows the play
        // state and stops the ticker.
        releasePlayer();
        // A step still waiting for the user ("beni bekle") is dropped too.
        handler.removeCallbacksAndMessages(null);
        // Clears every highlighted verse on the current page and resets its tag to 0.
        for (View v : activity.getCurrentFragment().highlightedViews) {
            v.setBackgroundResource(R.color.transparan);
            v.setTag(0);
        }
        // Closes the selection panel and ends selection mode, then brings the menu back.
        activity.llkendinsec.setVisibility(GONE);
        activity.ayetSelectMode = false;
        activity.setMenuVisible(true);
        refreshControls();
    }

    public final void releasePlayer() {
        // The null check lets this be called more than once. After it, every "player != null &&
        // isPlaying()" test is false.
        if (player != null) {
            player.release();
            player = null;
        }
    }

    /**
     * Mukabele goes on reading on the page just opened, once that page's ayahs are on it.
     */
    public final void playPending() {
        if (activity.getCurrentFragment().verseGroups.isEmpty()) {
            // Polls every 100 ms, with no limit, until the page's groups are loaded, then builds
            // the queue with the current mode.
            handler.postDelayed(this::playPending, 100);
        } else {
            buildEzberQueue();
        }
    }

    /**
     * The page changed while the selection panel was open: the selection starts anew on this page.
     */
    public final void refreshSelection() {
        if (activity.ayetSelectMode) {
            activity.startAyetSelection();
        } else {
            // Outside selection mode this pauses playing audio, or redraws the selection colours
            // for the new page.
            pauseOrShowMenu();
        }
    }

    //endregion
    public final void refreshControls() {
        // All four panels are hidden first, so exactly the ones chosen below become visible.
        llplaycerceve.setVisibility(GONE);
        llezberpaneli.setVisibility(GONE);
        llmodsecimi.setVisibility(GONE);
        llhatimokuma.setVisibility(GONE);
        // In the hatim phase of a member with classes, only the hatim panel shows. The play icon,
        // counters, speed and direction are then left as they were.
        if (MembershipManager.getInstance().hasClasses() && ProgressManager.shared.getCurrentPhase() == Phase.hatim) {
            llhatimokuma.setVisibility(VISIBLE);
        } else {
            switch (ModeResolver.resolve(mode)) {
                case 0:
                    llplaycerceve.setVisibility(VISIBLE);
                    break;
                case 1:
                    llplaycerceve.setVisibility(VISIBLE);
                    llezberpaneli.setVisibility(VISIBLE);
                    break;
                case 2:
                case 3:
                    llplaycerceve.setVisibility(VISIBLE);
                    break;
                case 4:
                    llmodsecimi.setVisibility(VISIBLE);
                    break;

            }
            // The speed button is shown only from API 23 on, where MediaPlayer.setPlaybackParams
            // exists.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                btnHiz.setVisibility(VISIBLE);
            } else {
                btnHiz.setVisibility(GONE);
            }
            if (isYonAssagi())
                ivYon.setImageResource(R.drawable.ic_yon_assagi);
            else
                ivYon.setImageResource(R.drawable.ic_yon_yukari);
            // Playing state: the button becomes stop, the indicator shows, and reciter and
            // self-listen are hidden so they can't change during playback.
            if (player != null && player.isPlaying()) {
                ivPlay.setImageResource(R.drawable.ic_stop);
                tvPlay.setText(R.string.durdur);
                llGosterge.setVisibility(VISIBLE);
                // In mode 2 the repeat, chain and direction controls are disabled and hidden while
                // audio plays, because the queue already holds their values.
                if (mode == 2) {
                    btnTekrarZincir.setEnabled(false);
                    btnTekrar.setEnabled(false);
                    btnYon.setEnabled(false);
                    btnYon.setVisibility(GONE);
                    btnTekrar.setVisibility(GONE);
                    btnTekrarZincir.setVisibility(GONE);
                }
                // Applies in every mode while playing.
                btnKendiniDinle.setVisibility(GONE);
                btnTirmiz.setVisibility(GONE);
            } else {
                ivPlay.setImageResource(R.drawable.ic_play);
                tvPlay.setText(R.string.basla);
                stopTicker();
                llGosterge.setVisibility(GONE);
                // When not playing, the ticker is stopped above and mode 2 gets its repeat, chain
                // and direction controls back.
                if (mode == 2) {
                    btnTekrarZincir.setEnabled(true);
                    btnTekrar.setEnabled(true);
                    btnYon.setEnabled(true);
                    btnTekrarZincir.setVisibility(VISIBLE);
                    btnTekrar.setVisibility(VISIBLE);
                    btnYon.setVisibility(VISIBLE);
                }
                btnKendiniDinle.setVisibility(VISIBLE);
                btnTirmiz.setVisibility(VISIBLE);
            }

            if (isBeniBekle())
                ivBenibekle.setImageResource(R.drawable.ic_kumsaati_dolu);
            else
                ivBenibekle.setImageResource(R.drawable.ic_kumsaati_bos);
            tvTekrar.setText(getTekrar() + "");
            tvZincirTekrar.setText(getZincirTekrar() + "");
            String hiz = getHiz() + "";
            // The float text loses ".0", so 1.0 shows as "1x", 2.0 as "2x" and 1.25 stays "1.25x".
            tvHiz.setText(hiz.replace(".0", "") + "x");
        }
        // Runs in both branches, including the hatim one, so "beni bekle" is offered only in modes
        // 2 and 4.
        if (mode == 2 || mode == 4) {
            btnBenibekle.setVisibility(VISIBLE);
        } else {
            btnBenibekle.setVisibility(GONE);
        }
    }

    /**
     * Plays one queue step. "calmayabasla" starts from index 0, resets the fragment's selection
     * and starts the countdown. Any other string moves to the next step, and the completion
     * listener calls it that way after each clip.
     */
    public final void playStep(String durum) {
        int playCount = 1;//count of verse to play
        if (durum.equals("calmayabasla")) {
            Utils.logInfo("playdurum", "A");
            queuePosition = 0;
            activity.getCurrentFragment().selectedIndex = 0;
            computeDurationAndStart();
        } else {
            // At the last step the queue ends: the player is released, the controls are refreshed
            // and the position is reset.
            if (queuePosition + 1 == playQueue.size()) {
                releasePlayer();
                // Mode 1 drops back to 5 when its passes are done, which hides its panel in
                // refreshControls.
                if (mode == 1)
                    mode = 5;
                refreshControls();
                queuePosition = 0;
                stopTicker();
                // Mode 3 moves to the next page and sets scrollPending, as long as the page is
                // below 604. Other modes bring back the menu instead.
                if (mode == 3) {
                    if (activity.getCurrentPage() < 604) {
                        activity.scrollPending = true;
                        PositionIndex p = new PositionIndex();
                        p.page = activity.getCurrentPage() + 1;
                        activity.navigateTo(p);
                    }
                } else
                    activity.setMenuVisible(true);
                return;
            } else {
                Utils.logInfo("playdurum", "C");
                queuePosition++;
            }
        }
        // An empty queue shows a notice and falls back to the pause-or-menu handling.
        if (playQueue.size() == 0) {
            Toast.makeText(MyApplication.instance, "Kordinat dosyası henüz eklenmedi", Toast.LENGTH_LONG).show();
            pauseOrShowMenu();
            return;
        }
        AyetTekrarModel currentStep = playQueue.get(queuePosition);

        // nextStep is the first later step whose first index differs from the current one, so
        // repeats of the same verse are skipped. For example, first indices [4, 4, 4, 7] at
        // position 0 give the step for 7. It is null when there is no such step.
        AyetTekrarModel nextStep = null;
        if (queuePosition + 1 < playQueue.size()) {
            AyetTekrarModel followingStep = playQueue.get(queuePosition + 1);
            //skip the repeats of the current verse to find the next different one
            if (followingStep.bulundugumIndex[0] == currentStep.bulundugumIndex[0]) {
                for (int j = queuePosition + 1; j < playQueue.size(); j++) {
                    if (playQueue.get(j).bulundugumIndex[0] != currentStep.bulundugumIndex[0]) {
                        nextStep = playQueue.get(j);
                        break;
                    }
                }
            } else {
                nextStep = followingStep;
            }
        }
        // Turns the pager to the step's page when it differs from the one shown.
        int viewPagerPosition = 0;
        if (currentStep.viewPagerPosition != activity.viewPager.getCurrentItem()) {
            viewPagerPosition = currentStep.viewPagerPosition;
            activity.viewPager.setCurrentItem(viewPagerPosition);
        }
        // Each step gets a new MediaPlayer. The old one is released first so two clips never
        // overlap.
        releasePlayer();
        player = new MediaPlayer();

        final AyetTekrarModel nextStep_final = nextStep;
        // When the clip finishes, the next step is requested, which is how the whole queue
        // advances.
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // With "beni bekle" in mode 2 or 4, the pause equals the clip length divided by
                // speed. For example, 4000 ms at 2.0 waits 2000 ms. stopPlayback cancels this
                // pending post through removeCallbacksAndMessages.
                if (isBeniBekle() && (mode == 2 || mode == 4)) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            playStep("birileri");

                        }
                    }, (long) (mp.getDuration() / getHiz()));
                } else {
                    playStep("birileri");
                }
            }
        });


        // The fragment is looked up from the step's own pager position, not from the current
        // fragment.
        final KuranFragment fragment = activity.getFragment(currentStep.viewPagerPosition);
        reciter = Datalar.getShared().getAktifSeslendirici(ModeResolver.name(mode));
        String filePath;
        // Several indices play the combined sura_ayah.mp3 of the first group; sura 3 and
        // ayah 12 give "3_12.mp3". One index plays that group's own audioFile.
        if (currentStep.bulundugumIndex.length > 1) {
            playCount = currentStep.bulundugumIndex.length;
            VerseGroup seg = fragment.verseGroups.get(currentStep.bulundugumIndex[0]);
            filePath = reciter.getKlasorPath() + seg.sura + "_" + seg.ayah + ".mp3";
        } else
            filePath = reciter.getKlasorPath() + fragment.verseGroups.get(currentStep.bulundugumIndex[0]).audioFile;
        String path = queuePosition + " - " + filePath;
        Log.d("path", ":" + path);
        //check if file exists, if not ask to download it
        if (!AppData.getInstance().fileExists(filePath)) {
            SesIndirListener fn = new SesIndirListener(this);
            MaterialDialog.Builder newDialogs;
            newDialogs = new MaterialDialog.Builder(activity);
            newDialogs.title(R.string.sesindir);
            newDialogs.content(R.string.sesdosyasiindirilmemis);
            newDialogs.positiveText(R.string.evet);
            newDialogs.negativeText(activity.getText(R.string.vazgec));
            newDialogs.onAny(new ConfirmClickListener(fn));
            newDialogs.show();
        } else {
            // A single-index step hands highlighting of the current and next verse to the
            // fragment.
            if (playCount == 1) {
                fragment.highlightVerse(currentStep.bulundugumIndex[0], nextStep_final);
            } else {
                // A multi-index step clears the old highlights, marks the next step's groups with
                // tag 4 and the current groups with tag 5, then selects the last group of the
                // step.
                int[] indexes = currentStep.bulundugumIndex;

                Utils.logInfo("eklenenKatmanlar", "" + fragment.highlightedViews.size());
                //remove background from current highlights
                for (View v : fragment.highlightedViews) {
                    v.setBackgroundResource(R.color.transparan);
                    v.setTag(0);
                }
                if (nextStep_final != null) {
                    for (int index : nextStep_final.bulundugumIndex) {
                        // Indices of the next step are range-checked against this fragment's
                        // groups before they are coloured.
                        if (index > -1 && index < fragment.verseGroups.size()) {
                            for (VerseBox part : fragment.verseGroups.get(index).boxes) {
                                part.view.setBackgroundResource(R.color.sonrakiayetkatmancolor);
                                part.view.setTag(4);
                            }
                        }
                    }
                }
                for (int index : indexes) {
                    for (VerseBox part : fragment.verseGroups.get(index).boxes) {
                        part.view.setBackgroundResource(R.color.ayetkatmancolor);
                        part.view.setTag(5);
                    }
                }
                fragment.selectedIndex = indexes[indexes.length - 1];
                // Posts the selected group so subscribers can record progress for it.
                EventBus.getDefault().post(new ProgressEvent(fragment.verseGroups.get(fragment.selectedIndex)));
            }

            // prepare() is synchronous, so the file is read before start(). A failure stops
            // playback entirely.
            try {
                player.setDataSource(filePath);
                player.prepare();
            } catch (IllegalArgumentException | SecurityException | IllegalStateException | IOException e) {
                e.printStackTrace();
                // A file that can't be played is reported, and playback stops there.
                Toast.makeText(MyApplication.instance, R.string.sesacilamadi, Toast.LENGTH_LONG).show();
                stopPlayback();
                return;
            }
            player.start();
            // Speed is applied only when it differs from 1.0 and the API level supports playback
            // parameters.
            if (getHiz() != 1.0f && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                player.setPlaybackParams(player.getPlaybackParams().setSpeed(getHiz()));
            refreshControls();
            // The counter shows the step's repeat number, such as "3." for the third-from-last
            // repeat.
            if (tvSayac.getVisibility() == VISIBLE) {
                tvSayac.setText(currentStep.kacinciTekrar + ".");
            }
        }
    }

    /**
     * Builds the play queue for the current page. Each step holds every group index of one ayah
     * bucket. A bucket with several groups plays as one combined file; a single-group bucket plays
     * that group's own sahis file. Modes other than 1, 3 and 4 leave the queue empty, so nothing
     * plays.
     */
    public final void buildEzberQueue() {
        // The queue is replaced on each call, so an old queue never mixes with the new page.
        playQueue = new ArrayList<>();
        AyetTekrarModel st;
        int viewPagerPosition = 0;
        viewPagerPosition = activity.viewPager.getCurrentItem();
        // Every group of the current page is split into ayah buckets. Each bucket becomes one step
        // holding all its group indices.
        List<List<Integer>> groupedByPage = groupByPage(0, activity.getCurrentFragment().verseGroups.size());
        ArrayList<VerseGroup> verseGroups = activity.getCurrentFragment().verseGroups;
        // Mode 1 queues the whole page ezberRepeat times. A value of 0 leaves the queue empty.
        if (mode == 1) {
            for (int xx = 0; xx < ezberRepeat; xx++) {
                for (int i = 0; i < groupedByPage.size(); i++) {
                    List<Integer> pageItems = groupedByPage.get(i);
                    int[] yer = new int[pageItems.size()];
                    for (int ii = 0; ii < pageItems.size(); ii++) {
                        yer[ii] = pageItems.get(ii);
                    }
                    st = new AyetTekrarModel();
                    st.viewPagerPosition = viewPagerPosition;
                    st.bulundugumIndex = yer;
                    // Repeat labels count down per pass. With ezberRepeat 3, the first pass is
                    // labelled 3, then 2, then 1, and computeDurationAndStart uses that label to
                    // measure a single pass.
                    st.kacinciTekrar = ezberRepeat - xx;
                    playQueue.add(st);
                }
            }
        } else if (mode == 4) {
            // Mode 4 repeats each bucket getTekrar times in a row before the next one. With tekrar
            // 5 and buckets A, B, the order is A five times, then B five times, labelled 5 down to
            // 1.
            for (int i = 0; i < groupedByPage.size(); i++) {
                List<Integer> pageItems = groupedByPage.get(i);
                for (int ix = 0; ix < getTekrar(); ix++) {
                    int[] yer = new int[pageItems.size()];
                    for (int ii = 0; ii < pageItems.size(); ii++) {
                        yer[ii] = pageItems.get(ii);
                    }
                    st = new AyetTekrarModel();
                    st.viewPagerPosition = viewPagerPosition;
                    st.bulundugumIndex = yer;
                    st.kacinciTekrar = getTekrar() - ix;
                    playQueue.add(st);
                    // A bucket whose first group has ayah 0 is queued only once.
                    if (verseGroups.get(yer[0]).ayah == 0) {
                        break;
                    }
                }
            }
        }
        else if (mode == 3) {
            // Mode 3 queues each bucket once, in page order.
            for (int i = 0; i < groupedByPage.size(); i++) {

                List<Integer> pageItems = groupedByPage.get(i);
                {
                    int[] yer = new int[pageItems.size()];
                    for (int ii = 0; ii < pageItems.size(); ii++) {
                        yer[ii] = pageItems.get(ii);
                    }
                    st = new AyetTekrarModel();
                    st.viewPagerPosition = viewPagerPosition;
                    st.bulundugumIndex = yer;
                    st.kacinciTekrar = 1;
                    playQueue.add(st);
                }
            }
        }

        // Playback starts only when the queue has steps.
        if (playQueue.size() > 0) {
            playStep("calmayabasla");
        }
    }

    /**
     * Builds the repeat and chain queue from the fragment's pendingViews. Each pendingViews entry
     * is a half-open {start, end} range of group indices, which is split into paragraphs by ayah.
     */
    public final void buildRepeatQueue(int yontem) {
        // Builds single-group steps for repeat and chain practice, merges them with
        // buildChainRepeats, then starts playback.
        ArrayList<AyetTekrarModel> queue;
        AyetTekrarModel st;
        int viewPagerPosition = activity.viewPager.getCurrentItem();
        queue = new ArrayList<>();
        ArrayList<VerseGroup> verseGroups = activity.getCurrentFragment().verseGroups;

        ArrayList<List<List<Integer>>> pages = new ArrayList<>();//outer arraylist is the page, inner List<List<Integer>> has list of the paragraphs in the page too
        // Each pending range becomes a list of ayah buckets, and these buckets act as paragraphs
        // below.
        for (int[] range : activity.getCurrentFragment().pendingViews) {
            pages.add(groupByPage(range[0], range[1]));
        }

        // yontem 8 is handled as 4.
        if (yontem == 8)
            yontem = 4;
        List<List<Integer>> paragraphs = new ArrayList<List<Integer>>();
        // yontem 10 joins the paragraphs of all ranges. Any other value picks range yontem - 1, so
        // it needs at least that many pending ranges.
        if (yontem == 10) {//all pages
            for (int i = 0; i < pages.size(); i++) {
                paragraphs.addAll(pages.get(i));//add all paragraphs of the page
            }
        } else {//simply select that page
            // This is the same list held in pages, so reversing it below also changes that entry
            // of pages.
            paragraphs = pages.get(yontem - 1);
        }


        // Top-down order. For paragraph [a, b, c] with tekrar 2 and zincir 1 the steps are a a, b
        // b, a b, c c, a b c. The passes repeat a chain of all ayahs up to the current one.
        if (isYonAssagi()) {
            for (int i = 0; i < paragraphs.size(); i++) {//paragraf loop
                List<Integer> paragraphItems = paragraphs.get(i);
                int parag_size = paragraphItems.size();
                // For each ayah, getTekrar single-index steps are added first, then a chain from
                // the paragraph's first ayah through this one.
                for (int ii = 0; ii < paragraphItems.size(); ii++) {//ayet loop
                    int verseGroupIndex = paragraphItems.get(ii);
                    for (int ix = 0; ix < getTekrar(); ix++) { //ayet tekrar loop
                        int[] ezberrepeat = new int[]{verseGroupIndex};

                        st = new AyetTekrarModel();
                        st.viewPagerPosition = viewPagerPosition;
                        st.bulundugumIndex = ezberrepeat;
                        st.kacinciTekrar = getTekrar() - ix;
                        st.kacparca = parag_size;
                        st.kacinciparca = ix + 1;
                        st.zincirMi = false;
                        queue.add(st);
                        // A group with ayah 0 is queued once instead of getTekrar() times. In the
                        // chain loops below, such a group ends the current pass early.
                        if (verseGroups.get(ezberrepeat[0]).ayah == 0) {
                            break;
                        }
                    }
                    if (paragraphItems.size() > 1) {
                        if (ii > 0) {
                            // The chain runs only from the second ayah on, getZincirTekrar times.
                            // A group with ayah 0 ends a chain pass at that point.
                            for (int ie = 0; ie < getZincirTekrar(); ie++) { //ayet zincir tekrar loop
                                for (int iie = 0; iie <= ii; iie++) { //ayet loop
                                    int[] ayetZincir = new int[]{paragraphItems.get(iie)};
                                    if (verseGroups.get(ayetZincir[0]).ayah == 0) {
                                        break;
                                    }
                                    st = new AyetTekrarModel();
                                    st.viewPagerPosition = viewPagerPosition;
                                    st.bulundugumIndex = ayetZincir;
                                    st.kacparca = parag_size;
                                    st.kacinciparca = iie + 1;
                                    queue.add(st);
                                }
                            }
                        }
                    }
                }
                //Paragraf zincir
                if (i > 0) {//para zincir
                    //get all items from before and include current item
                    for (int iii = 0; iii < getZincirTekrar(); iii++) {  //paragraf zincir loop
                        // After the second paragraph on, every paragraph up to and including this
                        // one is chained again, in order, getZincirTekrar times.
                        for (int iiii = 0; iiii <= i; iiii++) {  //paragraf loop
                            List<Integer> paragraphVerses = paragraphs.get(iiii);

                            for (int o = 0; o < paragraphVerses.size(); o++) {
                                int yy = paragraphVerses.get(o);
                                int[] yer = new int[]{yy};
                                if (verseGroups.get(yy).ayah == 0) {
                                    break;
                                }
                                st = new AyetTekrarModel();
                                st.viewPagerPosition = viewPagerPosition;
                                st.bulundugumIndex = yer;
                                st.kacparca = paragraphVerses.size();
                                st.kacinciparca = o + 1;
                                queue.add(st);
                            }
                        }
                    }
                }
            }

            //Page Zincir tekrar
            if (yontem > 1 && yontem < 10) {//if one of X pages is selected, else do nothing
                // Counts the groups in the first yontem ranges. For example, ranges of 3 and 4
                // groups with yontem 2 give 7, and the chain then runs over group indices [0, 7)
                // regrouped by ayah.
                int plist_size = 0;
                for (int i5 = 0; i5 < yontem; i5++) {
                    for (List<Integer> p : pages.get(i5)) {
                        plist_size += p.size();
                    }
                }
                List<List<Integer>> paracounts = groupByPage(0, plist_size);
                // Whole-selection chain: every bucket, in page order, getZincirTekrar times.
                for (int i = 0; i < getZincirTekrar(); i++) {  //page global zincir loop
                    for (List<Integer> p : paracounts) {
                        for (int ii = 0; ii < p.size(); ii++) {
                            int y = p.get(ii);
                            int[] yer = new int[]{y};
                            if (verseGroups.get(y).ayah == 0) {
                                break;
                            }
                            st = new AyetTekrarModel();
                            st.viewPagerPosition = viewPagerPosition;
                            st.bulundugumIndex = yer;
                            st.kacparca = p.size();
                            st.kacinciparca = ii + 1;
                            queue.add(st);
                        }
                    }
                }
            }

        } else {
            // Bottom-up order reverses the paragraph list. Ayahs inside a paragraph keep their
            // order.
            Collections.reverse(paragraphs);
            // Same per-ayah repeat and ayah chain as the top-down branch, applied to the reversed
            // paragraphs.
            for (int i = 0; i < paragraphs.size(); i++) {//paragraf loop
                List<Integer> paragraphItems = paragraphs.get(i);
                int parag_size = paragraphItems.size();
                for (int ii = 0; ii < paragraphItems.size(); ii++) {//ayet loop
                    int verseGroupIndex = paragraphItems.get(ii);
                    for (int ix = 0; ix < getTekrar(); ix++) { //ayet tekrar loop
                        int[] ezberrepeat = new int[]{verseGroupIndex};

                        st = new AyetTekrarModel();
                        st.viewPagerPosition = viewPagerPosition;
                        st.bulundugumIndex = ezberrepeat;
                        st.kacinciTekrar = getTekrar() - ix;
                        st.kacparca = paragraphItems.size();
                        st.kacinciparca = ii + 1;
                        st.zincirMi = false;
                        queue.add(st);
                        if (verseGroups.get(ezberrepeat[0]).ayah == 0) {
                            break;
                        }
                    }
                    if (paragraphItems.size() > 1) {
                        if (ii > 0) {
                            for (int ie = 0; ie < getZincirTekrar(); ie++) { //ayet zincir tekrar loop
                                for (int iie = 0; iie <= ii; iie++) { //ayet loop
                                    int[] ayetZincir = new int[]{paragraphItems.get(iie)};
                                    if (verseGroups.get(ayetZincir[0]).ayah == 0) {
                                        break;
                                    }
                                    st = new AyetTekrarModel();
                                    st.viewPagerPosition = viewPagerPosition;
                                    st.bulundugumIndex = ayetZincir;
                                    st.kacparca = paragraphItems.size();
                                    st.kacinciparca = iie + 1;
                                    queue.add(st);
                                }
                            }
                        }
                    }
                }
                //Paragraf zincir
                if (i > 0) {//para zincir
                    //get all items from before and include current item
                    for (int iii = 0; iii < getZincirTekrar(); iii++) {  //paragraf zincir loop
                        // Walks from i back to 0 over the reversed list, which is original page
                        // order again. For example, reversed [P3, P2, P1] at i = 1 chains P2 then
                        // P3.
                        for (int iiii = i; iiii >= 0; iiii--) {  //paragraf loop
                            List<Integer> paragraphVerses = paragraphs.get(iiii);

                            for (int o = 0; o < paragraphVerses.size(); o++) {
                                int yy = paragraphVerses.get(o);
                                int[] yer = new int[]{yy};
                                if (verseGroups.get(yy).ayah == 0) {
                                    break;
                                }
                                st = new AyetTekrarModel();
                                st.viewPagerPosition = viewPagerPosition;
                                st.bulundugumIndex = yer;
                                st.kacparca = paragraphVerses.size();
                                st.kacinciparca = o + 1;
                                queue.add(st);
                            }
                        }
                    }
                }
            }
            //Page Zincir tekrar
            if (yontem > 1 && yontem < 10) {//an X pages selected, else do nothing
                int plist_size = 0;
                for (int i5 = 0; i5 < yontem; i5++) {
                    for (List<Integer> p : pages.get(i5)) {
                        plist_size += p.size();
                    }
                }
                // The whole-selection chain is rebuilt from group index 0 and then reversed, so it
                // runs from the last bucket to the first.
                List<List<Integer>> paracounts = groupByPage(0, plist_size);
                {
                    Collections.reverse(paracounts);
                    for (int i = 0; i < getZincirTekrar(); i++) {  //page global zincir loop
                        for (List<Integer> p : paracounts) {
                            for (int ii = 0; ii < p.size(); ii++) {
                                int y = p.get(ii);
                                int[] yer = new int[]{y};
                                if (verseGroups.get(y).ayah == 0) {
                                    break;
                                }
                                st = new AyetTekrarModel();
                                st.viewPagerPosition = viewPagerPosition;
                                st.bulundugumIndex = yer;
                                st.kacparca = p.size();
                                st.kacinciparca = ii + 1;
                                queue.add(st);
                            }
                        }
                    }
                }
            }
        }
        // The returned list is an ArrayList built in buildChainRepeats, so the cast holds.
        playQueue = (ArrayList<AyetTekrarModel>) buildChainRepeats(queue);
        // Checks the list before merging. Merging keeps at least one step whenever the input has
        // any.
        if (queue.size() > 0) {
            playStep("calmayabasla");
        }
    }

    /**
     * Walks the queue from the end and merges the steps of a finished chain into one multi-index
     * step, then reverses the result back to queue order. Merged steps are modified in place, so
     * the same objects in the input list change too.
     */
    public final List<AyetTekrarModel> buildChainRepeats(List<AyetTekrarModel> queue) {
        KuranFragment fragment = activity.getCurrentFragment();
        // Scanning backwards reaches a chain's last part first, so its earlier parts can be
        // gathered and skipped in one move.
        int i = queue.size() - 1;
        ArrayList<AyetTekrarModel> newQueue = new ArrayList<>();
        while (i >= 0) {
            // A step merges only when it has more than one part, is the last of them and has
            // zincirMi set.
            AyetTekrarModel st = queue.get(i);
            int totalparts = st.kacparca;
            int partindex = st.kacinciparca;
            //last part of a chain repeat
            if (totalparts > 1 && partindex == totalparts && st.zincirMi) {
                // next_i points past the parts being merged. For example, parts 1, 2 and 3 of 3 at
                // positions 5, 6 and 7 give next_i 4.
                int next_i = i - totalparts;
                boolean flag;
                // Only the very last queue entry checks for a follow-on file,
                // sura_ayah-(part+1).mp3; with sura 3, ayah 12 and part 0 that is
                // "3_12-1.mp3". The merge goes ahead only if that file does not exist. Every other
                // position always allows the merge.
                if (i == queue.size() - 1) {
                    String fileName;
                    VerseGroup seg = fragment.verseGroups.get(queue.get(i).bulundugumIndex[0]);
                    fileName = seg.sura + "_" + seg.ayah + "-" + (seg.part + 1) + ".mp3";
                    reciter = Datalar.getShared().getAktifSeslendirici(ModeResolver.name(mode));
                    String filePath = reciter.getKlasorPath() + fileName;

                    flag = !AppData.getInstance().fileExists(filePath);
                } else {
                    flag = true;
                }
                // This is the group of the chain's first part. Its audioFile must end in "-1.mp3"
                // for the merge to go ahead.
                VerseGroup first = fragment.verseGroups.get(queue.get(next_i + 1).bulundugumIndex[0]);
                //combine the parts of the chain into a single step
                if (next_i >= -1 && first.audioFile.endsWith("-1.mp3") && flag) {
                    // Gathers the first index of each of the partindex steps ending at i, in queue
                    // order, into the surviving step.
                    int[] yer = new int[totalparts];
                    int k = 0;
                    for (int ii = i - partindex + 1; ii <= i; ii++) {
                        yer[k] = queue.get(ii).bulundugumIndex[0];
                        k++;
                    }
                    st.bulundugumIndex = yer;
                } else {
                    // With no merge, only this step is consumed and the scan goes on with the one
                    // before.
                    next_i = i - 1;
                }
                // The merged or single step is added once, and the steps it absorbed are never
                // visited.
                i = next_i;
            } else {
                i--;
            }
            newQueue.add(st);
        }
        // Built back to front, so the list is reversed to restore play order.
        Collections.reverse(newQueue);
        return newQueue;
    }

    /**
     * Pauses playing audio and keeps the player, so refreshControls still shows the stop state.
     * Otherwise it opens the menu and colours up to four pending ranges for selection.
     */
    public final void pauseOrShowMenu() {

        if (player != null && player.isPlaying()) {
            player.pause();
            return;
        }
        // Tells subscribers to toggle the menu, then resets the select button text and shows the
        // selection panel.
        EventBus.getDefault().post(new ProgressEvent("menuackapat"));
        activity.btnAyetSec.setText(R.string.ayetsec);
        activity.llkendinsec.setVisibility(View.VISIBLE);
        KuranFragment fragment = activity.getCurrentFragment();
        // A page with no groups gets no colouring.
        if (fragment.verseGroups.size() == 0) return;
        // Earlier highlights lose their colour here but keep their tags.
        for (View v : fragment.highlightedViews) {
            v.setBackgroundResource(R.color.transparan);
        }
        // Colours come from a resource array. Range n uses colors[n], so the array needs an entry
        // for each range coloured.
        final int[] colors = fragment.getContext().getResources().getIntArray(R.array.sayfasecilenparcalar);

        // Ranges are painted from the fourth back to the first with tags 8, 3, 2 and 1. Any range
        // after the fourth is not coloured.
        if (fragment.pendingViews.size() > 3)
            for (int i = fragment.pendingViews.get(3)[0]; i < fragment.pendingViews.get(3)[1]; i++) {
                for (VerseBox olusanparcalar : fragment.verseGroups.get(i).boxes) {
                    olusanparcalar.view.setBackgroundColor(colors[3]);
                    olusanparcalar.view.setTag(8);
                }
            }
        if (fragment.pendingViews.size() > 2)
            for (int i = fragment.pendingViews.get(2)[0]; i < fragment.pendingViews.get(2)[1]; i++) {
                for (VerseBox olusanparcalar : fragment.verseGroups.get(i).boxes) {
                    olusanparcalar.view.setBackgroundColor(colors[2]);
                    olusanparcalar.view.setTag(3);
                }
            }
        if (fragment.pendingViews.size() > 1)
            for (int i = fragment.pendingViews.get(1)[0]; i < fragment.pendingViews.get(1)[1]; i++) {
                for (VerseBox olusanparcalar : fragment.verseGroups.get(i).boxes) {
                    olusanparcalar.view.setBackgroundColor(colors[1]);
                    olusanparcalar.view.setTag(2);
                }
            }
        // The first range is always painted, so pendingViews needs at least one entry once the
        // page has groups.
        for (int i = fragment.pendingViews.get(0)[0]; i < fragment.pendingViews.get(0)[1]; i++) {
            for (VerseBox olusanparcalar : fragment.verseGroups.get(i).boxes) {
                olusanparcalar.view.setBackgroundColor(colors[0]);
                olusanparcalar.view.setTag(1);
            }
        }
    }

    /**
     * Estimates the total time of the queue by preparing each clip to read its duration, then
     * restarts the countdown. Each clip is prepared on the calling thread, and llKoruyucu is
     * visible while this runs.
     */
    public final void computeDurationAndStart() {
        remainingMs = 0;
        // The reciter comes from the stored index for the mode (a separate key for mode 2), the
        // same way as the reciter dialog.
        if (mode == 2) {
            reciter = Datalar.getShared().getSeslendiriciler(ModeResolver.name(mode)).get(prefsHolder.preferences.getInt("aktifseslendiriciezber42", 0));
        } else {
            reciter = Datalar.getShared().getSeslendiriciler(ModeResolver.name(mode)).get(prefsHolder.preferences.getInt("aktifseslendirici42", 0));
        }
        AyetTekrarModel firstStep = playQueue.get(0);
        KuranFragment fragment = activity.getFragment(firstStep.viewPagerPosition);
        String dosya = reciter.getKlasorPath() + fragment.verseGroups.get(firstStep.bulundugumIndex[0]).audioFile;
        // When the first step's file is missing, it returns before showing llKoruyucu or touching
        // the ticker, so any running countdown is left as it was.
        if (!AppData.getInstance().fileExists(dosya)) {
            return;
        }
        activity.llKoruyucu.setVisibility(VISIBLE);
        String suraPrefix;
        String ayahNo;
        int k = 0;
        // Outside mode 2, every step is timed by its combined sura_ayah.mp3 file, even steps
        // with a single index.
        if (mode != 2) {
            // Outside mode 2, every step is measured by its sura_ayah.mp3 file, and the whole
            // queue is summed from index 0.
            fragment = activity.getFragment(playQueue.get(0).viewPagerPosition);
            // The first step holds the highest repeat label. In mode 1 the loop stops at the first
            // label change, so only one page pass is measured.
            int yx = playQueue.get(0).kacinciTekrar;//get highest repeat counter
            for (int ix = 0; ix < playQueue.size(); ix++) {
                AyetTekrarModel step = playQueue.get(ix);
                // Modes 3 and 4 measure every step. Only mode 1 cuts the loop after one pass.
                if (yx != step.kacinciTekrar && mode == 1) {
                    break;
                }
                VerseGroup seg = fragment.verseGroups.get(step.bulundugumIndex[0]);
                suraPrefix = seg.sura + "_";
                ayahNo = seg.ayah + "";
                String newfilepath = suraPrefix + ayahNo + ".mp3";
                MediaPlayer mp = new MediaPlayer();
                dosya = reciter.getKlasorPath() + newfilepath;
                try {
                    mp.setDataSource(dosya);
                    mp.prepare();
                } catch (IllegalArgumentException | SecurityException | IllegalStateException | IOException e) {
                    e.printStackTrace();
                }
                // Durations are summed in ms, and each temporary player is released right after.
                k += mp.getDuration();
                mp.release();
                Utils.logInfo("sure", k + "");
            }
            // Mode 1 multiplies one pass by ezberRepeat. For example, a 60000 ms pass with
            // ezberRepeat 3 gives 180000 ms.
            if (mode == 1)
                remainingMs = (ezberRepeat * k);
            else
                remainingMs = k;
            // Adds 500 ms per queued step, then divides by speed. For example, 180000 + 30 × 500 =
            // 195000 at speed 1.5 gives 130000 ms.
            remainingMs = (remainingMs + (playQueue.size() * 500));//500ms add to each repeat duration
            remainingMs = (int) ((float) remainingMs / getHiz());
            Utils.logInfo("suretoplamSure", remainingMs + "");
        } else {
            // Mode 2 measures from the current position to the end. Each step picks its file the
            // same way playStep does, and the cache avoids preparing the same file twice.
            int lastused = -1;
            boolean found = false;
            for (int i = queuePosition; i < playQueue.size(); i++) {
                int duration = 0;
                AyetTekrarModel step = playQueue.get(i);
                // The fragment is looked up again only when the step's pager position changes.
                if (step.viewPagerPosition != lastused) {
                    fragment = activity.getFragment(step.viewPagerPosition);
                    lastused = step.viewPagerPosition;
                }
                String newfilepath = "";
                // A multi-index step uses the combined sura_ayah.mp3. A single index uses that
                // group's own audioFile.
                if (step.bulundugumIndex.length > 1) {
                    VerseGroup seg = fragment.verseGroups.get(step.bulundugumIndex[0]);
                    suraPrefix = seg.sura + "_";
                    ayahNo = seg.ayah + "";
                    newfilepath = suraPrefix + ayahNo + ".mp3";
                } else {
                    VerseGroup seg = fragment.verseGroups.get(step.bulundugumIndex[0]);
                    newfilepath = seg.audioFile;
                }
                Utils.logInfo("dosyadi", newfilepath);
                found = false;
                // Durations are cached by the file's path in the reciter folder, so a repeated
                // file is prepared only once.
                for (NamedCount xx : durationCache) {
                    if (xx.label.equals(reciter.getKlasorPath() + newfilepath)) {
                        duration = xx.count;
                        found = true;
                        remainingMs += duration;
                        break;
                    }
                }
                // On a cache miss the file is prepared, its duration is added and it is stored
                // under its full path.
                if (!found) {
                    MediaPlayer mp = new MediaPlayer();
                    if (step.viewPagerPosition != lastused) {
                        fragment = activity.getFragment(step.viewPagerPosition);
                        lastused = step.viewPagerPosition;
                    }
                    dosya = reciter.getKlasorPath() + newfilepath;
                    try {
                        mp.setDataSource(dosya);
                        mp.prepare();
                    } catch (IllegalArgumentException | SecurityException | IllegalStateException | IOException e) {
                        e.printStackTrace();
                    }
                    duration = mp.getDuration();
                    mp.release();
                    remainingMs += duration;
                    durationCache.add(new NamedCount(dosya, duration));
                }
                // "beni bekle" counts each clip twice, which matches the pause of equal length
                // after it.
                if (isBeniBekle())
                    remainingMs += duration;
            }
            Utils.logInfo("toplamSure-", remainingMs + "");
            // Adds 800 ms per queued step, then divides by speed. For example, 3 clips of 4000 ms
            // with "beni bekle" give 24000 + 2400 = 26400 ms, which shows as 13200 ms at 2.0.
            remainingMs = (remainingMs + (playQueue.size() * 800));//800ms add to each repeat duration
            remainingMs = (int) ((float) remainingMs / getHiz());
            Utils.logInfo("toplamSure", getHiz() + " - " + remainingMs);
        }

        // Any earlier ticker is removed before the new one is posted, so only one countdown runs.
        stopTicker();
        // A zero delay shows the new estimate on the next loop pass, then it ticks every second.
        handler.postDelayed(runnable, 0);
        activity.llKoruyucu.setVisibility(GONE);
    }

    /**
     * Removes only the countdown. A pending "beni bekle" step stays queued unless stopPlayback
     * clears the handler.
     */
    public final void stopTicker() {
        handler.removeCallbacks(runnable);
    }

    public final void showHelpDialog() {

        int mesaj = R.string.hazirlikbilgilendirme;
        MaterialDialog.Builder newDialogs;

        // The help text follows ModeResolver.resolve(mode). Any unmatched value uses the ezber
        // text.
        switch (ModeResolver.resolve(mode)) {
            case 0:
                mesaj = R.string.hazirlikbilgilendirme;
                break;
            case 1:
                mesaj = R.string.ezberbilgilendirme;
                break;
            case 2:
                mesaj = R.string.normalbilgilendirme;
                break;
            case 3:
                mesaj = R.string.talimbilgilendirme;
                break;
            default:
                mesaj = R.string.ezberbilgilendirme;
                break;
        }

        // Each value of ModeResolver.name(mode) has its own don't-show flag. The checkbox state is saved under
        // the same key when OK is pressed.
        if (!prefsHolder.preferences.getBoolean("gosterme" + ModeResolver.name(mode), false)) {
            // The dialog opens only while that mode's don't-show flag is false.
            newDialogs = new MaterialDialog.Builder(activity);
            newDialogs.title(R.string.yardim);
            newDialogs.content(mesaj);
            newDialogs.positiveText(R.string.tamam);
            newDialogs.checkBoxPrompt(activity.getString(R.string.birdahagosterme), false, null);
            newDialogs.onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(MaterialDialog dialog, DialogAction action) {
                    // commit() writes at once. The flag is saved only on OK, so closing the dialog
                    // another way leaves it unchanged.
                    prefsHolder.editor.putBoolean("gosterme" + ModeResolver.name(mode), dialog.isPromptCheckBoxChecked()).commit();
                }
            });
            newDialogs.show();
        }
    }

}
