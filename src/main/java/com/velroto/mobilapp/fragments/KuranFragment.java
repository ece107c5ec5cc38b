/*
 * Shows one page image from the bundled assets and lays a tappable box view over each verse area,
 * grouping boxes per verse and colouring them to mark the selected verse. The boxes are only built
 * after the first layout pass, because AppData needs the container's real size to place them.
 * Selection and taps go out as ProgressEvent posts on EventBus. Sticky "ayetegit" events come in
 * to jump to a sura and ayah, and are deferred until the groups exist. Delivery only happens
 * between onStart and onStop, while the fragment is registered.
 */
package com.velroto.mobilapp.fragments;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import butterknife.BindView;
import butterknife.OnClick;

import com.velroto.mobilapp.MyApplication;
import com.velroto.mobilapp.R;
import com.velroto.mobilapp.veritabani.AyetTekrarModel;

import base.BaseFihristFragment;
import app.util.Utils;
import app.helpers.AppData;
import app.progress.VerseBox;
import app.progress.VerseGroup;
import app.progress.PositionIndex;
import app.progress.ProgressEvent;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class KuranFragment extends BaseFihristFragment {


    /**
     * Read from the "shno" argument in onActivityCreated, and also used to build the asset path
     * "kuran/s<pageNumber>.png".
     */
    public int pageNumber = 0;

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_kuran;
    }

    @Override
    public final void setupViews() {

    }

    @Override
    public final void setupListeners() {

    }


    @Override
    public final void onBecomeVisible() {
        Log.e("g\u00f6r\u00fcnd\u00fcm\u00fc", pageNumber + "");
        // Only index 0 is really re-applied here: -1 returns at once, and any other selected index
        // equals selectedIndex and returns early.
        highlightVerse(selectedIndex,null);
    }

    @BindView(R.id.ivSayfa)
    public ImageView ivSayfa;
    @BindView(R.id.llKuranPage)
    public ConstraintLayout llKuranPage;

    /**
     * A tap on the bare page posts the same event as a tap on a cleared box, whose tag is 0.
     */
    @OnClick(R.id.llKuranPage)
    public void menuAcKapat() {
        EventBus.getDefault().post(new ProgressEvent("ayetblogunatiklandi", 0));
    }

    /**
     * Index 0 is exempt from the same-index early return, so highlighting the first verse always
     * repaints.
     */
    public static final int initialIndex = 0;
    /**
     * -1 means nothing is selected yet.
     */
    public int selectedIndex = -1;

    /**
     * Holds every box view plus the first LinearLayout inside each FrameLayout child;
     * highlightVerse clears all of them before painting.
     */
    public ArrayList<View> highlightedViews = new ArrayList<>();

    /**
     * Each entry is {start, end} of group indices, end exclusive, for up to four memorising parts.
     */
    public ArrayList<int[]> pendingViews = new ArrayList<>();

    /**
     * Clears every highlight, paints the groups listed in atm with the next-verse colour (tag 4),
     * then paints the chosen group (tag 5), so the chosen one wins if it is in both; finally posts
     * the chosen VerseGroup.
     */
    public final void highlightVerse(int index, AyetTekrarModel atm) {
        if (verseGroups.size() == 0 || index < 0) return;

        if (selectedIndex == index && index != initialIndex) return;

        // An index past the last group means the next verse is on the following page: with 15
        // groups, index 15 posts "konumac" for pageNumber + 1 and changes nothing here.
        if (verseGroups.size() <= index) {
            PositionIndex nextPage = new PositionIndex();
            nextPage.page = pageNumber + 1;
            EventBus.getDefault().post(new ProgressEvent("konumac", nextPage));
            return;
        }


        Utils.logDebug("eklenenKatmanlar", highlightedViews.size() + "");
        for (View v : highlightedViews) {
            v.setBackgroundResource(R.color.transparan);
            // Tag 0 makes a later tap on this box post "ayetblogunatiklandi" with 0.
            v.setTag(0);

        }

        if (atm != null) {
            for (int pend : atm.bulundugumIndex) {
                // Indices outside this page's groups are skipped.
                if (pend > -1 && pend < verseGroups.size()) {
                    ArrayList<VerseBox> pendingToHighlight = verseGroups.get(pend).boxes;

                    for (VerseBox l : pendingToHighlight) {

                        l.view.setBackgroundResource(R.color.sonrakiayetkatmancolor);
                        l.view.setTag(4);
                    }
                }
            }
        }


        ArrayList<VerseBox> toHighlight = verseGroups.get(index).boxes;


        for (VerseBox l : toHighlight) {
            l.view.setBackgroundResource(R.color.ayetkatmancolor);
            l.view.setTag(5);
        }

        selectedIndex = index;
        VerseGroup lp = verseGroups.get(selectedIndex);

        EventBus.getDefault().post(new ProgressEvent(lp));
    }

    /**
     * Puts every box into choose mode: tag 6 makes a tap post "ayetblogunaezbericintiklandi" with
     * the group's ayah instead of the tag.
     */
    public final void resetAllHighlights() {
        if (verseGroups.size() == 0) return;

        for (View v : highlightedViews) {
            v.setBackgroundResource(R.color.transparan);

        }

        for (VerseGroup lp : verseGroups) {

            for (VerseBox l : lp.boxes) {
                l.view.setBackgroundResource(R.color.ayetseczeminrengi);
                l.view.setTag(6);
            }

        }

    }

    /**
     * Empty until the first layout pass fills it; highlightVerse, resetAllHighlights and
     * onMenuEvent treat empty as "not ready".
     */
    public ArrayList<VerseGroup> verseGroups = new ArrayList<>();

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getArguments() must be set, since getInt is called on it directly.
        pageNumber = getArguments().getInt("shno", 0);
        highlightedViews.clear();

        AppData.getInstance();
        // Page image is read from the bundled assets
        AssetManager assets = MyApplication.instance.getAssets();
        Bitmap bitmap = null;
        try {
            // If the asset cannot be opened, bitmap stays null and the ImageView is given no
            // image.
            InputStream stream = assets.open("kuran/s" + pageNumber + ".png");
            bitmap = BitmapFactory.decodeStream(stream);
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        ivSayfa.setImageBitmap(bitmap);

        // Before layout the container's width and height are 0, so the boxes are built in this
        // callback instead.
        ivSayfa.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed on the first call, so the groups and box views are created only once per
                // view.
                ivSayfa.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                verseGroups = AppData.getInstance().getAyetler(pageNumber, llKuranPage.getWidth(), llKuranPage.getHeight());
                for (VerseGroup group : verseGroups) {
                    for (VerseBox part : group.boxes) {
                        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(part.width, part.height);
                        // Each box is pinned to the parent's top-left corner and then offset by
                        // its x and y margins.
                        params.leftToLeft = params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
                        params.setMargins(part.x, part.y, 0, 0);
                        llKuranPage.addView(part.view, params);
                        highlightedViews.add(part.view);
                        // A tap hands on the view's tag; while ayahs are being chosen (6, 7), the ayah.
                        part.view.setOnClickListener(v -> {
                            // A missing tag counts as 0.
                            int tag = v.getTag() == null ? 0 : (int) v.getTag();
                            EventBus.getDefault().post(tag == 6 || tag == 7 ? new ProgressEvent("ayetblogunaezbericintiklandi", group.ayah)
                                    : new ProgressEvent("ayetblogunatiklandi", tag));
                        });
                    }
                }
                // The page is split into up to four parts of whole groups for memorising.
                int parts = Math.min(4, verseGroups.size());
                for (int i = 0; i < parts; i++) {
                    // With 10 groups this gives {0,2}, {2,5}, {5,7}, {7,10}; with 3 groups, three
                    // one-group parts.
                    pendingViews.add(new int[]{i * verseGroups.size() / parts, (i + 1) * verseGroups.size() / parts});
                }
                // Applies a location that arrived through onMenuEvent before the groups existed.
                if (pendingLocation != null) {
                    selectLocation(pendingLocation);
                    pendingLocation = null;
                }

                int childCount = llKuranPage.getChildCount();
                for (int i = 0; i < childCount; ++i) {
                    final View child = llKuranPage.getChildAt(i);
                    if (!(child instanceof FrameLayout)) {
                        continue;
                    }
                    // Assumes each FrameLayout's first child is a LinearLayout; any other view
                    // type would make this cast throw.
                    final LinearLayout l = (LinearLayout) ((FrameLayout) child).getChildAt(0);
                    if(l== null)continue;

                    highlightedViews.add(l);
                }

                for (int i = 0; i < childCount; ++i) {
                    final View child = llKuranPage.getChildAt(i);
                    if (!(child instanceof FrameLayout)) {
                        continue;
                    }
                    final LinearLayout l = (LinearLayout) ((FrameLayout) child).getChildAt(0);

                    if(l== null)continue;
                    // Every child of such a layout posts "tekrardon" when tapped.
                    for (int j = 0; j < l.getChildCount(); ++j) {
                        l.getChildAt(j).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            EventBus.getDefault().post(new ProgressEvent("tekrardon"));

                            }
                        });
                    }

                }

            }

        });

    }

    @Override
    public final void onResume() {
        super.onResume();

    }

    /**
     * Holds a location received while verseGroups was still empty; it is used and cleared after
     * the groups are built.
     */
    public PositionIndex pendingLocation;

    public ConstraintSet cs;

    /**
     * This runs on the main thread and handles only "ayetegit" events for this page, also one posted
     * before this page was made. If no verse groups exist yet, the location is kept in
     * pendingLocation.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMenuEvent(ProgressEvent event) {

        // Any other event type is ignored.
        switch (event.type) {

            case "ayetegit":

                // Events for other pages are left sticky, so their own fragments can still receive
                // them.
                if (event.positionIndex.page != pageNumber) return;
                // Removed once consumed, so a later register() does not deliver it again.
                EventBus.getDefault().removeStickyEvent(event);
                if (verseGroups.size() > 0) {
                    selectLocation(event.positionIndex);
                    Utils.logDebug("konumacc", "A ");
                } else {
                    Utils.logDebug("konumacc", "B ");
                    pendingLocation = event.positionIndex;
                }

                break;

        }
    }


    /**
     * Only the first group with the position's sura and ayah is used.
     */
    public final void selectLocation(PositionIndex positionIndex) {
        for (int i = 0; i < verseGroups.size(); ++i) {
            if (positionIndex.sura == verseGroups.get(i).sura &&
                    positionIndex.ayah == verseGroups.get(i).ayah) {
                // A position with no matching group changes nothing.
                highlightVerse(i, null);
                break;
            }
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Registering also delivers any sticky event posted earlier, which is how a location
        // chosen before this page existed reaches it.
        EventBus.getDefault().register(this);

    }

    @Override
    public final void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

}
