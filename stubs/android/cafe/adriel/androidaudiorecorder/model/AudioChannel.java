// Stand-in for AndroidAudioRecorder's AudioChannel (not served here): the recorder's channel
// setting, passed as an extra.
package cafe.adriel.androidaudiorecorder.model;

import android.media.AudioFormat;

public enum AudioChannel {
    STEREO(AudioFormat.CHANNEL_IN_STEREO, 2);

    public final int format;
    public final int count;

    AudioChannel(int format, int count) {
        this.format = format;
        this.count = count;
    }
}
