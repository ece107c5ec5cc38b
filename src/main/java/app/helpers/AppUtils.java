/*
 * Keeps app-wide helpers on one shared instance that uses the application context for system
 * services, toasts and resources. The network checks, notification posting and recording launch
 * talk to Android services, while the other helpers are plain string and number conversions.
 * showNotification also posts a sticky event so that a screen that subscribes later can act on the
 * pushed operation. startRecording opens the recorder only after the permissions are granted and
 * the member setting for the given key is on.
 */
package app.helpers;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import app.progress.ProgressEvent;

import cafe.adriel.androidaudiorecorder.model.AudioChannel;
import cafe.adriel.androidaudiorecorder.model.AudioSampleRate;
import cafe.adriel.androidaudiorecorder.model.AudioSource;

import com.velroto.mobilapp.MyApplication;
import com.velroto.mobilapp.R;
import com.velroto.mobilapp.aktiviteler.Splash;
import com.velroto.mobilapp.seskayit.SesKaydediciActivity;
import com.velroto.mobilapp.uyelik.MembershipManager;
import com.google.firebase.messaging.RemoteMessage;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import okio.BufferedSink;
import okio.Okio;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;


public final class AppUtils {
    public static volatile AppUtils instance = new AppUtils();

    /**
     * Read once, when the shared instance is built, so MyApplication.instance must already be set
     * at that point.
     */
    public Context context = MyApplication.instance;

    /**
     * Runs the same test as isNetworkAvailable, but also tells the user with a long toast when no
     * network is connected.
     */
    public final boolean checkInternetWithToast() {
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = null;
        if (cm != null) {
            activeNetwork = cm.getActiveNetworkInfo();
        }

        // A network must be present, available and connected, and a missing ConnectivityManager
        // counts as offline.
        if (activeNetwork != null && activeNetwork.isAvailable() && activeNetwork.isConnected()) {
            return true;
        } else {
            Toast.makeText(this.context, this.context.getText(R.string.internetgerekli), Toast.LENGTH_LONG).show();
            return false;
        }
    }

    public final boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = null;
        if (cm != null) {
            activeNetwork = cm.getActiveNetworkInfo();
        }

        return activeNetwork != null && activeNetwork.isAvailable() && activeNetwork.isConnected();
    }

    /**
     * Splits milliseconds into hours, minutes and seconds and pads each to at least two digits.
     * For example, 3,723,000 ms gives 1 h, 2 min and 3 s, shown as 01:02:03. Hours are not capped,
     * so 100 hours prints as 100.
     */
    public final String formatDuration(int durationInMilliseconds) {
        int hours = durationInMilliseconds / (60 * 60 * 1000);
        int minutes = (durationInMilliseconds % (60 * 60 * 1000)) / (60 * 1000);
        int seconds = ((durationInMilliseconds % (60 * 60 * 1000)) % (60 * 1000) / 1000);

        String sh = "" + hours;
        if (hours < 10) {
            sh = "0" + sh;
        }
        String sm = "" + minutes;
        if (minutes < 10) {
            sm = "0" + sm;
        }
        // Negative seconds are shown as 0, and the padding below then makes them "00".
        String ss = "" + (seconds < 0 ? 0 : seconds);
        if (seconds < 10) {
            ss = "0" + ss;
        }

        return sh + ":" + sm + ":" + ss;
    }

    /**
     * Starts the target activity with an explicit class and no extras.
     */
    public final void openActivity(Activity activityFrom, Class<?> activityTo) {
        Intent intent = new Intent();
        activityFrom.startActivity(intent.setClass(activityFrom, activityTo));
    }

    /**
     * Builds a notification that opens Splash when tapped. It is posted under id 0, so each new
     * one replaces the one shown before, and then the default notification sound is played.
     */
    public final void showNotification(String title, String body, RemoteMessage remoteMessage) {
        Intent intent = new Intent(this.context, Splash.class);
        // When the push data names an operation, that operation and its gid are posted as a sticky
        // event, so a subscriber that registers after the app opens still receives them.
        if (remoteMessage.getData().get("islem") != null) {
            EventBus.getDefault().postSticky(
                    new ProgressEvent(remoteMessage.getData().get("islem"), remoteMessage.getData().get("gid")));
        }
        // FLAG_ONE_SHOT: the tap intent can be sent only once.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(this.context, 0, intent, PendingIntent.FLAG_ONE_SHOT);
        String CHANNEL_ID = this.context.getString(R.string.default_notification_channel_id);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this.context, CHANNEL_ID);
        notificationBuilder.setContentTitle(title);
        notificationBuilder.setContentText(body);
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setContentIntent(pendingIntent);
        notificationBuilder.setSubText(title);
        notificationBuilder.setColor(Color.RED);
        notificationBuilder.setLights(Color.RED, 1000, 300);
        notificationBuilder.setDefaults(2);
        notificationBuilder.setSmallIcon(R.drawable.ic_notification);
        NotificationManager notificationManager = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
        // On Android 8 and later the channel must exist before a notification on it can show, and
        // the platform allows the same id to be created again on every call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel =
                    new NotificationChannel(this.context.getString(R.string.default_notification_channel_id),
                            this.context.getString(R.string.default_notification_channel_name), NotificationManager.IMPORTANCE_DEFAULT);
            new AudioAttributes.Builder().setContentType(2).setUsage(5).build();
            channel.setDescription("channel description");
            channel.setShowBadge(true);
            channel.canShowBadge();
            channel.enableLights(true);
            channel.setLightColor(Color.RED);
            channel.enableVibration(true);
            channel.setVibrationPattern(new long[]{100, 200, 300, 400, 500});
            notificationManager.createNotificationChannel(channel);
        }
        notificationManager.notify(0, notificationBuilder.build());
        // The sound is played by hand here, and any failure to get or play it is only printed, so
        // the notification stays posted.
        try {
            Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            Ringtone r = RingtoneManager.getRingtone(context, uri);
            r.play();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks for microphone and storage permission through Dexter, then opens SesKaydediciActivity
     * for a result with request code 0, passing the recorder settings as extras.
     */
    public final void startRecording(final AppCompatActivity activity, final String data) {
        Dexter.withContext((Context) activity)
                .withPermissions(new String[]{"android.permission.RECORD_AUDIO", "android.permission.WRITE_EXTERNAL_STORAGE"})
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        // Continuing lets the system permission dialog appear again, without a
                        // custom rationale shown first.
                        token.continuePermissionRequest();
                    }

                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        // If any permission is denied, nothing happens and the user is not told.
                        if (report.areAllPermissionsGranted()) {
                            AudioChannel stereo = AudioChannel.STEREO;
                            AudioSource mic = AudioSource.MIC;
                            // The member setting stored under the key data decides whether the
                            // recorder opens, and when that setting is off a toast is shown
                            // instead.
                            if (MembershipManager.getInstance().getSetting(data)) {
                                Color.parseColor("#546E7A");
                                int color = ContextCompat.getColor(activity, R.color.recorder_bg);
                                AudioSampleRate sampleRate = AudioSampleRate.HZ_48000;
                                Intent intent = new Intent(activity, SesKaydediciActivity.class);
                                intent.putExtra("data", data);
                                // The recorder is always given the same fixed file name in the
                                // app's private files directory.
                                intent.putExtra("filePath", new File(activity.getFilesDir(), "recorded_audio.wav").getPath());
                                intent.putExtra("color", color);
                                intent.putExtra("source", mic);
                                intent.putExtra("channel", stereo);
                                intent.putExtra("sampleRate", sampleRate);
                                intent.putExtra("autoStart", false);
                                intent.putExtra("keepDisplayOn", true);
                                activity.startActivityForResult(intent, 0);
                            } else {
                                String text = activity.getString(R.string.dahaoncekikaydincevabi);
                                Toast toast = Toast.makeText(MyApplication.instance, text, Toast.LENGTH_LONG);
                                toast.show();
                            }
                        }

                    }
                }).check();
    }

    // Lower-cases the text and strips Turkish diacritics, apostrophes and hyphens.
    public final String normalizeText(String text) {
        String result = text.toLowerCase(Locale.getDefault());
        result = result.replace("â", "a");
        result = result.replace("î", "i");
        result = result.replace("û", "u");
        result = result.replace("'", "");
        result = result.replace("-", "");
        result = result.replace("ü", "u");
        result = result.replace("ş", "s");
        result = result.replace("ç", "c");
        result = result.replace("ı", "i");
        result = result.replace("ğ", "g");
        result = result.replace("ö", "o");
        return result;
    }

    /**
     * Copies what a content address holds to a file in the cache, for pickers that give no path.
     */
    public final File copyToCache(Context context, Uri uri) throws IOException {
        // Every call writes to the same cache name, so each copy overwrites the one before it and
        // callers must use the file before copying again.
        File file = new File(context.getCacheDir(), "secilenresim.jpg");
        // Both streams close when the block ends, even on failure, and an IOException from opening
        // or copying is passed on to the caller.
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             BufferedSink sink = Okio.buffer(Okio.sink(file))) {
            sink.writeAll(Okio.source(in));
        }
        return file;
    }

    /**
     * With fromPrefManager the stored surumkodu is returned, or 0 if it was never saved, and
     * context is unused. Otherwise the installed package's versionCode is returned, or 0 if the
     * lookup fails.
     */
    public final int getVersionCode(Context context, boolean fromPrefManager) {
        if (fromPrefManager) {
            PrefsManager prefsManager = PrefsManager.getInstance();
            return prefsManager.preferences.getInt("surumkodu", 0);
        } else {
            try {
                PackageManager packageManager = context.getPackageManager();
                String packageName = context.getPackageName();
                PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
                return packageInfo.versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            return 0;
        }
    }

    /**
     * The activity's layout must contain a Toolbar with id toolbar, which gets the themes, becomes
     * the action bar and shows an up arrow and the title.
     */
    public final void setupToolbar(AppCompatActivity activity, CharSequence title) {
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        toolbar.setPopupTheme(R.style.popuptema_transparan);
        toolbar.getContext().setTheme(R.style.toolbartema);
        activity.setSupportActionBar(toolbar);
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        activity.getSupportActionBar().setTitle(title);
    }

    /**
     * Adds a slash only between path and file, so path "img" and file "a.jpg" give BASE_URL
     * followed by "img/a.jpg", and BASE_URL must supply its own trailing separator.
     */
    public final String buildUrl(String path, String file) {
        StringBuilder builder = new StringBuilder();
        builder.append(AppData.BASE_URL);
        builder.append(path);
        builder.append("/");
        builder.append(file);
        return builder.toString();
    }


    // Maps the page to its cüz in steps of 20, from 1 up to 30.
    public final int cuzOfPage(int page) {
        // For example, page 21 gives 2 and page 580 gives 29. Any page above 580 gives 30, and any
        // page up to 20, including zero and negatives, gives 1.
        return page <= 20 ? 1 : (page <= 40 ? 2 : (page <= 60 ? 3 : (page <= 80 ? 4 : (page <= 100 ? 5 : (page <= 120 ? 6 : (page <= 140 ? 7 : (page <= 160 ? 8 : (page <= 180 ? 9 : (page <= 200 ? 10 : (page <= 220 ? 11 : (page <= 240 ? 12 : (page <= 260 ? 13 : (page <= 280 ? 14 : (page <= 300 ? 15 : (page <= 320 ? 16 : (page <= 340 ? 17 : (page <= 360 ? 18 : (page <= 380 ? 19 : (page <= 400 ? 20 : (page <= 420 ? 21 : (page <= 440 ? 22 : (page <= 460 ? 23 : (page <= 480 ? 24 : (page <= 500 ? 25 : (page <= 520 ? 26
                                        : (page <= 540 ? 27 : (page <= 560 ? 28 : (page <= 580 ? 29 : 30))))))))))))))))))))))))))));
    }

    /**
     * Accepts digits with an optional fractional part after one dot and ignores surrounding
     * whitespace. "12" and " 3.5 " pass, while "-1", ".5", "1," and an empty string fail.
     */
    public final boolean isNumeric(String text) {
        return text.trim().matches("\\d+(?:\\.\\d+)?");
    }
}
