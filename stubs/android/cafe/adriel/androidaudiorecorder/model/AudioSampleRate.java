// Stand-in for AndroidAudioRecorder's AudioSampleRate (not served here): the recorder's rate
// setting, passed as an extra.
package cafe.adriel.androidaudiorecorder.model;

public enum AudioSampleRate {
    HZ_48000(48000);

    public final int hertz;

    AudioSampleRate(int hertz) {
        this.hertz = hertz;
    }
}
