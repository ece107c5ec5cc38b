package download;

import android.content.Context;
import android.os.AsyncTask;

import app.download.FileDownloader;
import app.queue.QueuedItem;

import java.io.File;

/**
 * Downloads each queued URL (key) into its folder (value) under the app's files directory, one
 * after another, until done or cancelled. A file that fails is skipped and not counted.
 */
public class DownloadTask extends AsyncTask<QueuedItem, Object, Void> {
    private final Context context;
    private final DownloadListener listener;

    public DownloadTask(Context context, DownloadListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected Void doInBackground(QueuedItem... items) {
        int done = 0;
        for (QueuedItem item : items) {
            if (isCancelled()) {
                break;
            }
            try {
                File file = new FileDownloader(context, item.key, item.value, 1).download();
                item.done = true;
                publishProgress(file, ++done, items.length);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    protected void onProgressUpdate(Object... progress) {
        listener.onFileDownloaded((File) progress[0], (Integer) progress[1], (Integer) progress[2]);
    }
}
