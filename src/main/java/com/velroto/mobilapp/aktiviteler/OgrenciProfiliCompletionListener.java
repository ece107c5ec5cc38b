/*
 * When playback ends, resets the owning profile activity's audio state: it marks the audio
 * unprepared and not playing, restores the play icon, then stops and resets the activity's
 * MediaPlayer.
 */
package com.velroto.mobilapp.aktiviteler;

import android.media.MediaPlayer;

import com.velroto.mobilapp.R;

// Ses tamamlandığında yapılacaklar:
public final class OgrenciProfiliCompletionListener implements MediaPlayer.OnCompletionListener {

    public final OgrenciProfiliActivity.AudioPrepareTask owner;

    public OgrenciProfiliCompletionListener(OgrenciProfiliActivity.AudioPrepareTask owner) {
        this.owner = owner;
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {

        OgrenciProfiliActivity activity = owner.activity;

        activity.sesHazirlanmadi = true;
        activity.sesCaliyor = false;
        activity.ivPlayikon.setImageResource(R.drawable.aar_ic_play);
        // Reset returns the player to its idle state, so a data source must be set and prepared
        // again before it can play.
        activity.mediaPlayer.stop();
        activity.mediaPlayer.reset();
    }
}
