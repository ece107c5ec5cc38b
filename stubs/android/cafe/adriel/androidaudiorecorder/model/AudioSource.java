// Stand-in for AndroidAudioRecorder's AudioSource (not served here): the recorder's input
// setting, passed as an extra.
package cafe.adriel.androidaudiorecorder.model;

import android.media.MediaRecorder;

public enum AudioSource {
    MIC(MediaRecorder.AudioSource.MIC);

    public final int source;

    AudioSource(int source) {
        this.source = source;
    }
}
