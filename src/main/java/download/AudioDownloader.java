package download;

import android.content.Context;

import download.DownloadListener;
import download.DownloadTask;

/**
 * One audio download of SesindirActivity: its context, its progress listener and its running task.
 */
public final class AudioDownloader {
    public Context context;
    public DownloadListener listener;
    public DownloadTask task;

    public AudioDownloader(Context context) {
        this.context = context;
    }
}
