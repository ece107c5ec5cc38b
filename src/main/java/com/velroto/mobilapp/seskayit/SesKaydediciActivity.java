/*
 * A UI thread and one recorder thread share the volatile recording flag and the output file. The
 * record button toggles startRecording and stopRecording, and stopRecording waits for the thread
 * so the WAV header is complete before play or send are enabled. Every state change calls
 * invalidateOptionsMenu, so the send item's visibility follows sendable().
 */
package com.velroto.mobilapp.seskayit;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import base.BaseActivity;

import butterknife.ButterKnife;

import cafe.adriel.androidaudiorecorder.model.AudioChannel;
import cafe.adriel.androidaudiorecorder.model.AudioSampleRate;
import cafe.adriel.androidaudiorecorder.model.AudioSource;

import com.velroto.mobilapp.R;
import com.velroto.mobilapp.uyelik.MembershipManager;

import app.errors.ErrorResponse;
import app.helpers.AppUtils;
import app.helpers.AppData;
import app.network.ResponseListener;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

import network.ApiRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Records the voice into a WAV file, plays it back and starts over. A lesson ("ezber") or review
 * ("tekrar") recording is then sent to the teacher; "kendinidinle" only records and plays.
 */
public class SesKaydediciActivity extends BaseActivity {
    public ConstraintLayout contentLayout;
    public TextView statusView;
    public TextView timerView;
    public TextView tvaciklama;
    public ImageButton restartView;
    public ImageButton recordView;
    public ImageButton playView;

    private String data;
    private File file;
    private AudioSource source;
    private AudioChannel channel;
    private AudioSampleRate sampleRate;
    /**
     * Volatile so the recorder thread sees the UI thread setting it to false and leaves its loop.
     */
    private volatile boolean recording;
    private Thread recorder;
    private MediaPlayer player;
    private int seconds;
    private final Handler ticker = new Handler(Looper.getMainLooper());
    /**
     * Each run increments seconds, shows it, and reposts itself one second later until
     * stopRecording removes it; after three runs it shows formatDuration(3000).
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            timerView.setText(AppUtils.instance.formatDuration(++seconds * 1000));
            ticker.postDelayed(this, 1000);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ses_kaydedici);
        ButterKnife.bind(this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        data = getIntent().getStringExtra("data");
        // The filePath, source, channel and sampleRate extras must be supplied, since the file and
        // the recorder settings are dereferenced later.
        file = new File(getIntent().getStringExtra("filePath"));
        source = (AudioSource) getIntent().getSerializableExtra("source");
        channel = (AudioChannel) getIntent().getSerializableExtra("channel");
        sampleRate = (AudioSampleRate) getIntent().getSerializableExtra("sampleRate");
        contentLayout.setBackgroundColor(getIntent().getIntExtra("color", 0));
        if (getIntent().getBooleanExtra("keepDisplayOn", false)) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        tvaciklama.setText("kendinidinle".equals(data) ? R.string.kendinidinleaciklama : R.string.kayitgonderaciklama);
        recordView.setOnClickListener(v -> {
            if (recording) {
                stopRecording();
            } else {
                startRecording();
            }
        });
        playView.setOnClickListener(v -> togglePlaying());
        restartView.setOnClickListener(v -> restart());
        // Runs before any autoStart, so a leftover file at this path is deleted and cannot be
        // sent.
        restart();
        if (getIntent().getBooleanExtra("autoStart", false)) {
            startRecording();
        }
    }

    private boolean sendable() {
        // A length above 44 means at least one sample byte follows the header.
        return !"kendinidinle".equals(data) && !recording && file.length() > 44;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.ses_kaydedici_menu, menu);
        menu.findItem(R.id.menu_gonder).setVisible(sendable());
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_gonder) {
            send();
            return true;
        }
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void restart() {
        // Playback is released before the file it reads is deleted.
        stopPlaying();
        file.delete();
        seconds = 0;
        timerView.setText(AppUtils.instance.formatDuration(0));
        statusView.setText(R.string.kayitabasla);
        playView.setEnabled(false);
        restartView.setEnabled(false);
        invalidateOptionsMenu();
    }

    private void startRecording() {
        stopPlaying();
        int rate = sampleRate.hertz;
        // getMinBufferSize returns a negative code on error, and the floor of 4096 bytes still
        // gives a usable size; a minimum of 3528 also becomes 4096.
        int size = Math.max(AudioRecord.getMinBufferSize(rate, channel.format, AudioFormat.ENCODING_PCM_16BIT), 4096);
        final AudioRecord audio = new AudioRecord(source.source, rate, channel.format, AudioFormat.ENCODING_PCM_16BIT, size);
        // Set before the thread starts so its loop does not exit at once.
        recording = true;
        audio.startRecording();
        recorder = new Thread(() -> {
            try (RandomAccessFile wav = new RandomAccessFile(file, "rw")) {
                // Truncates any earlier recording and reserves 44 zero bytes that writeWavHeader
                // fills in later.
                wav.setLength(0);
                wav.write(new byte[44]);
                byte[] buffer = new byte[size];
                while (recording) {
                    int read = audio.read(buffer, 0, buffer.length);
                    // Non-positive reads, which are error codes, are skipped.
                    if (read > 0) {
                        wav.write(buffer, 0, read);
                    }
                }
                // The header is written only after the loop ends and the data length is known, and
                // not at all if a write fails.
                writeWavHeader(wav, rate, channel.count);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // The recorder is stopped and released on this thread whether or not writing
                // succeeded.
                audio.stop();
                audio.release();
            }
        });
        recorder.start();
        seconds = 0;
        ticker.postDelayed(tick, 1000);
        statusView.setText(R.string.kaydediliyor);
        recordView.setImageResource(R.drawable.aar_ic_stop);
        playView.setEnabled(false);
        restartView.setEnabled(false);
        invalidateOptionsMenu();
    }

    /** 16-bit PCM WAV header for the samples written after it. */
    static void writeWavHeader(RandomAccessFile wav, int rate, int channels) throws IOException {
        // WAV is little-endian while RandomAccessFile writes big-endian, hence reverseBytes. One
        // second of mono 44100 Hz data is 88200 bytes, which gives a RIFF size of 88236, a byte
        // rate of 88200 and a block align of 2.
        long dataSize = wav.length() - 44;
        wav.seek(0);
        wav.writeBytes("RIFF");
        wav.writeInt(Integer.reverseBytes((int) (dataSize + 36)));
        wav.writeBytes("WAVEfmt ");
        wav.writeInt(Integer.reverseBytes(16));
        wav.writeShort(Short.reverseBytes((short) 1));
        wav.writeShort(Short.reverseBytes((short) channels));
        wav.writeInt(Integer.reverseBytes(rate));
        wav.writeInt(Integer.reverseBytes(rate * channels * 2));
        wav.writeShort(Short.reverseBytes((short) (channels * 2)));
        wav.writeShort(Short.reverseBytes((short) 16));
        wav.writeBytes("data");
        wav.writeInt(Integer.reverseBytes((int) dataSize));
    }

    private void stopRecording() {
        recording = false;
        try {
            // Blocks the UI thread until the current read returns and the header is written, so
            // play and send never see a partial file.
            recorder.join();
        } catch (InterruptedException e) {
            // Restores the interrupt status that join cleared.
            Thread.currentThread().interrupt();
        }
        ticker.removeCallbacks(tick);
        statusView.setText(R.string.kayittamam);
        recordView.setImageResource(R.drawable.aar_ic_rec);
        playView.setEnabled(true);
        restartView.setEnabled(true);
        invalidateOptionsMenu();
    }

    private void togglePlaying() {
        // A non-null player means playback is in progress.
        if (player != null) {
            stopPlaying();
            return;
        }
        try {
            player = new MediaPlayer();
            player.setDataSource(file.getPath());
            player.prepare();
            player.setOnCompletionListener(mp -> stopPlaying());
            player.start();
            statusView.setText(R.string.caliniyor);
            playView.setImageResource(R.drawable.aar_ic_pause);
        } catch (IOException e) {
            // Releases a player that failed during setDataSource or prepare.
            stopPlaying();
            Toast.makeText(this, R.string.birsorunolustu, Toast.LENGTH_LONG).show();
        }
    }

    private void stopPlaying() {
        if (player != null) {
            player.release();
            player = null;
            // The status is reset only when something was actually playing, while the icon is
            // always reset.
            statusView.setText(R.string.kayittamam);
        }
        playView.setImageResource(R.drawable.aar_ic_play);
    }

    /** Sends the recording to the teacher; until it is rated, the next one waits (setting off). */
    private void send() {
        MembershipManager session = MembershipManager.getInstance();
        // The mode is sent as "tur" and the recording as "ses".
        ApiRequest.MultipartRequestBuilder<String> builder = new ApiRequest.MultipartRequestBuilder<String>(AppData.RECORDING_UPLOAD_URL)
                .addFile("ses", file).addField("token", session.getUidToken())
                .addField("uid", "" + session.getMemberUid()).addField("tur", data);
        session.showProgressDialog(this, getString(R.string.baglantikuruluyor));
        new ApiRequest<>(builder).execute(new ResponseListener() {
            @Override
            public void onSuccess(JSONObject response) {
                // The dialog is dismissed in both callbacks, even if the JSON reply cannot be
                // read.
                MembershipManager.dismissProgressDialog(session);
                try {
                    Toast.makeText(SesKaydediciActivity.this, response.getString("mesaj"), Toast.LENGTH_LONG).show();
                    // Only status 1 clears this mode's setting and closes the screen. Any other
                    // status shows the message and keeps the recording so it can be sent again.
                    if (response.getInt("durum") == 1) {
                        session.setSetting(data, false);
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ErrorResponse error) {
                MembershipManager.dismissProgressDialog(session);
                Toast.makeText(SesKaydediciActivity.this, R.string.birsorunolustu, Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Stops the recorder thread and writes the header before the activity goes away.
        if (recording) {
            stopRecording();
        }
        stopPlaying();
        super.onDestroy();
    }
}
