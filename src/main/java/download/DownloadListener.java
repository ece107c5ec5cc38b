package download;

import java.io.File;

/**
 * Told on the main thread of each file a DownloadTask has saved: done of total so far.
 */
public interface DownloadListener {
    void onFileDownloaded(File file, int done, int total);
}
