/*
 * Downloads one URL into a file under a storage folder, using one OkHttpClient shared by all
 * instances and built on the first constructor call. download runs the request synchronously and
 * throws an IOException on an unsuccessful or bodiless response. Otherwise it streams the body
 * into a file named after the URL and returns that file.
 */
package app.download;

import android.content.Context;

import app.util.Utils;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;
import okio.BufferedSink;
import okio.Okio;
import okio.Sink;

public final class FileDownloader {

    public static OkHttpClient client;
    public Context context;
    public String folder;
    public int fileType;
    public String url;

    public FileDownloader(Context context, String url, String folder, int fileType) {
        // Keeps the application context, so the downloader holds no reference to a passed-in
        // activity.
        this.context = context.getApplicationContext();
        this.url = url;
        this.folder = folder;
        this.fileType = fileType;
        if (client == null) {
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            // Level NONE makes the interceptor log nothing.
            logging.setLevel(HttpLoggingInterceptor.Level.NONE);
            client = new OkHttpClient.Builder()
                    .connectTimeout(10L, TimeUnit.SECONDS)
                    .writeTimeout(10L, TimeUnit.SECONDS)
                    .readTimeout(30L, TimeUnit.SECONDS)
                    .addInterceptor(logging)
                    .build();
        }
    }

    public final File download() throws Exception {
        Request.Builder requestBuilder = new Request.Builder().url(this.url);
        Request request = requestBuilder.build();
        // execute blocks until the response arrives, so download must run off the Android main
        // thread.
        Response response = client.newCall(request).execute();
        if (!response.isSuccessful() || response.body()==null) {
            response.close();
            throw new IOException("Failed to download file: " + response);
        }
        String fileName = Utils.getFileNameFromUrl(url);
        File downloadDir = Utils.getStorageDir(context, folder, fileType);
        File outputFile = new File(downloadDir, fileName);
        // Remove a previous copy; if deletion fails, the sink writes over it.
        if (outputFile.exists()) {
            outputFile.delete();
        }

        Sink sink = Okio.sink(outputFile);
        BufferedSink bufferedSink = Okio.buffer(sink);
        ResponseBody body = response.body();
        try {
            bufferedSink.writeAll(body.source());
        } finally {
            // Closing in finally releases both the file and the connection even when writing
            // throws.
            bufferedSink.close();
            response.close();
        }
        return outputFile;
    }
}
