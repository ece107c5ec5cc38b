/*
 * Plays a list of titled YouTube links one at a time, with buttons to step back and forward, open
 * the current link externally, or send a "dersbitti" request. onCreate picks the list from
 * Datalar, by the current progress phase and its teacher for lesson videos or by a category extra
 * for useful videos, and starts at the intent's position. showCurrentVideo turns currentIndex into
 * the shown item, updating the title, button visibility and the embedded player. Every click
 * arrives through btnkayitgonderAction, which switches on the view id.
 */
package com.velroto.mobilapp.aktiviteler;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;

import app.helpers.ApiRequester;
import app.progress.ProgressManager;
import app.progress.TitledText;
import app.progress.VideoCategory;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velroto.mobilapp.MyApplication;
import com.velroto.mobilapp.R;
import com.velroto.mobilapp.uyelik.MembershipManager;
import com.velroto.mobilapp.veritabani.Datalar;
import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoPlayerActivity extends YouTubeBaseActivity {

    /**
     * Index into videoList of the shown item; it starts from the "position" extra, and the
     * back/forward buttons only move it within 0..size-1.
     */
    public int currentIndex;
    /**
     * Set by showCurrentVideo; key is shown as the title, and value is read as the video link by
     * the URL button and the player callback.
     */
    public TitledText currentVideo;
    public List<TitledText> videoList;

    @BindView(R.id.btnkayitgonder) public AppCompatButton btnkayitgonder;
    @BindView(R.id.btnileri) public AppCompatButton btnileri;
    @BindView(R.id.btngeri) public AppCompatButton btngeri;
    @BindView(R.id.llbireysel) public LinearLayout llbireysel;
    @BindView(R.id.tvVideoAdi) public TextView tvVideoAdi;

    /**
     * One handler serves five views, each reaching it through its own ButterKnife listener class,
     * so a new clickable id needs both a case here and a listener in
     * VideoPlayerActivity_ViewBinding.
     */
    @OnClick({R.id.btnOpenVideoWithUrl , R.id.btngeri, R.id.btnileri, R.id.btnkayitgonder, R.id.ivGeri})
    public void btnkayitgonderAction(View view){
        switch (view.getId()){
            case R.id.btngeri:
                // At index 0 back does nothing and at the last index forward does nothing, so
                // showCurrentVideo's get stays in bounds for these buttons.
                if (currentIndex>0){
                    --currentIndex;
                    showCurrentVideo();
                }
                break;
            case R.id.btnileri:
                if (currentIndex < videoList.size()-1){
                    ++currentIndex;
                    showCurrentVideo();
                }
                break;
            case R.id.btnkayitgonder:

                // The reply is handled later in onResult; "mesaj" is toasted before "durum" is
                // read, and a missing key throws JSONException, skipping everything after it.
                ApiRequester.instance.sendSimpleRequest(new ApiRequester.JsonCallback() {
                    @Override
                    public void onResult(JSONObject jsonObject) {

                        try {
                            String msg = jsonObject.getString("mesaj");
                            Toast.makeText(MyApplication.instance, msg, Toast.LENGTH_LONG).show();

                            int flag = jsonObject.getInt("durum");

                            // 1 başarılı
                            if (flag == 1){
                                // Marks progress complete and hides the send button; a later
                                // showCurrentVideo call shows it again for members with classes.
                                ProgressManager.shared.setCuzCompleted(true);
                                btnkayitgonder.setVisibility(View.GONE);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                },"dersbitti");

                break;
            case R.id.ivGeri: finish();
                break;
            case R.id.btnOpenVideoWithUrl:

                Intent urlIntent = new Intent(Intent.ACTION_VIEW);
                // Hands the current item's raw link to whichever app handles ACTION_VIEW for it.
                urlIntent.setData(Uri.parse(currentVideo.value));
                startActivity(urlIntent);

                break;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vdeo_player);
        ButterKnife.bind(this);
        
        Intent i = getIntent();
        Bundle data = i.getExtras();

        // getExtras is used without a null check, so the launching intent must carry extras; a
        // missing "position" reads as 0.
        currentIndex = data.getInt("position");

        boolean faydali = getIntent().getBooleanExtra("faydalivideo", false);

        // With "faydalivideo" false or absent, the list comes from the current phase, using that
        // phase's teacher.
        if (!faydali) {
            // ders videosu

            switch (ProgressManager.shared.getCurrentPhase()) {
                case temel:
                    videoList = Datalar.getShared().temelEgitimDatalariniVer(ProgressManager.shared.getTemelTeacher());
                    break;
                case hazirlik:
                    videoList = Datalar.getShared().hazirlikEgitimiDatalariniVer(ProgressManager.shared.getHazirlikTeacher());
                    break;
            }
        }
        else {

            // faydalı videolar

            String categoryString = getIntent().getStringExtra("tur");
            // valueOf needs "tur" to match a VideoCategory constant name exactly; an unknown name
            // throws IllegalArgumentException and a missing extra throws NullPointerException.
            VideoCategory category = VideoCategory.valueOf(categoryString);

            videoList = Datalar.getShared().faydaliVideolariVer(category);

        }

        // The list must contain the starting index, or the get in showCurrentVideo throws.
        showCurrentVideo();
    }

    public final void showCurrentVideo(){

        currentVideo = videoList.get(currentIndex);
        tvVideoAdi.setText(currentVideo.key);

        // This branch sets only btnkayitgonder and llbireysel, leaving btnileri and btngeri as
        // they already are; llbireysel is hidden in both branches.
        if (MembershipManager.getInstance().hasClasses()){
            btnkayitgonder.setVisibility(View.VISIBLE);
            llbireysel.setVisibility(View.GONE);
        }
        else {
            btnkayitgonder.setVisibility(View.GONE);
            llbireysel.setVisibility(View.GONE);

            btnileri.setVisibility(View.VISIBLE);
            btngeri.setVisibility(View.VISIBLE);

            // With 5 items, index 0 hides back, index 4 hides forward and indexes 1 to 3 show
            // both; with one item only back is hidden, because index 0 skips the else.
            if (currentIndex == 0){
                btngeri.setVisibility(View.GONE);
            }
            else {
                if (currentIndex+1 == videoList.size())
                    btnileri.setVisibility(View.GONE);
            }
        }


        // The player is initialized on every call, so each step back or forward cues whatever
        // currentVideo holds when the callback runs.
        YouTubePlayerView playerView = findViewById(R.id.player);
        playerView.initialize("YOUR_YOUTUBE_API_KEY", new YouTubePlayer.OnInitializedListener() {
            @Override
            public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean b) {

                String url = currentVideo.value;

                // Used as the ID when no pattern matches, so cueVideo is still called.
                String youtubeVideoID = "error";

                // The lookbehind anchors just after youtu.be/, watch?v=, /videos/ or embed/, then
                // takes characters up to the first #, & or ?; for example, watch?v=abc123&t=5
                // yields abc123.
                String pattern = "(?<=youtu.be/|watch\\?v=|/videos/|embed\\/)[^#\\&\\?]*";
                Pattern compiledPattern = Pattern.compile(pattern);
                Matcher matcher = compiledPattern.matcher(url);
                // Only the first match is used.
                if(matcher.find() ){
                    youtubeVideoID = matcher.group();
                }

                // cueVideo loads the video without starting playback.
                youTubePlayer.cueVideo(youtubeVideoID);
            }

            @Override
            public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {

            }
        });

    }
}
