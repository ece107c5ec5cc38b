// Stand-in for the Fast Android Networking library (not served here): a form or multipart POST
// over OkHttp (networking.NetworkClient), whose answer is read as JSON or parsed with Gson and
// handed to the listener on the main thread.
package network;

import android.os.Handler;
import android.os.Looper;

import app.errors.ErrorResponse;
import app.network.ResponseListener;
import callbacks.ResponseCallback;

import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.LinkedHashMap;
import java.util.Map;

import networking.NetworkClient;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

import org.json.JSONObject;

public class ApiRequest<T> {
    public UploadProgressListener progressListener;
    /** How the answer is read: 2 as a JSON object, 7 parsed into a class. */
    public int responseAs;
    private final ApiRequestBuilder<T> builder;

    public ApiRequest(ApiRequestBuilder<T> builder) {
        this.builder = builder;
    }

    /** The answer as a JSON object. */
    public void execute(final ResponseListener listener) {
        responseAs = 2;
        send(new Answer() {
            @Override
            public Runnable read(String body) throws Exception {
                final JSONObject json = new JSONObject(body);
                return () -> listener.onSuccess(json);
            }

            @Override
            public void fail(ErrorResponse error) {
                listener.onError(error);
            }
        });
    }

    /** The answer parsed into {@code type}. */
    public void execute(final Class<T> type, final ResponseCallback callback) {
        responseAs = 7;
        send(new Answer() {
            @Override
            public Runnable read(String body) {
                final T parsed = new Gson().fromJson(body, type);
                return () -> callback.onSuccess(parsed);
            }

            @Override
            public void fail(ErrorResponse error) {
                callback.onFailure();
            }
        });
    }

    private interface Answer {
        Runnable read(String body) throws Exception;

        void fail(ErrorResponse error);
    }

    private static void onMain(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    private void send(final Answer answer) {
        Request request = new Request.Builder().url(builder.url).tag(builder.tag)
                .post(builder.body(progressListener)).build();
        NetworkClient.httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                onMain(() -> answer.fail(new ErrorResponse(String.valueOf(e.getMessage()), 0)));
            }

            @Override
            public void onResponse(Call call, Response response) {
                Runnable result;
                try {
                    String body = response.body().string();
                    ErrorResponse error = new ErrorResponse(body, response.code());
                    try {
                        result = response.isSuccessful() ? answer.read(body) : () -> answer.fail(error);
                    } catch (Exception parse) {
                        result = () -> answer.fail(error);
                    }
                } catch (IOException e) {
                    ErrorResponse error = new ErrorResponse(String.valueOf(e.getMessage()), response.code());
                    result = () -> answer.fail(error);
                } finally {
                    response.close();
                }
                onMain(result);
            }
        });
    }

    /** A form POST. {@code priority} is the caller's (2 medium, 3 high); requests go out in the order made. */
    public static class ApiRequestBuilder<T> {
        public final String url;
        public Map<String, String> params = new LinkedHashMap<>();
        public Object tag;
        /**
         * Never read in this stub, whereas the library's request executor takes higher-priority
         * requests first.
         */
        public int priority;

        public ApiRequestBuilder(String url) {
            this.url = url;
        }

        RequestBody body(UploadProgressListener listener) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> field : params.entrySet()) {
                form.add(field.getKey(), field.getValue());
            }
            return form.build();
        }
    }

    /** A multipart POST; a null file is left out. */
    public static class MultipartRequestBuilder<T> extends ApiRequestBuilder<T> {
        private final Map<String, File> files = new LinkedHashMap<>();

        public MultipartRequestBuilder(String url) {
            super(url);
        }

        public MultipartRequestBuilder<T> addFile(String name, File file) {
            if (file != null) {
                files.put(name, file);
            }
            return this;
        }

        public MultipartRequestBuilder<T> addField(String name, String value) {
            params.put(name, value);
            return this;
        }

        @Override
        RequestBody body(UploadProgressListener listener) {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> field : params.entrySet()) {
                multipart.addFormDataPart(field.getKey(), field.getValue());
            }
            for (Map.Entry<String, File> file : files.entrySet()) {
                String type = URLConnection.guessContentTypeFromName(file.getValue().getName());
                multipart.addFormDataPart(file.getKey(), file.getValue().getName(), RequestBody.create(
                        MediaType.parse(type == null ? "application/octet-stream" : type), file.getValue()));
            }
            RequestBody body = multipart.build();
            return listener == null ? body : new CountingBody(body, listener);
        }
    }

    private static final class CountingBody extends RequestBody {
        private final RequestBody body;
        private final UploadProgressListener listener;

        CountingBody(RequestBody body, UploadProgressListener listener) {
            this.body = body;
            this.listener = listener;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return body.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            final long total = contentLength();
            BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                private long sent;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    sent += byteCount;
                    final long done = sent;
                    onMain(() -> listener.onProgress(done, total));
                }
            });
            body.writeTo(counting);
            counting.flush();
        }
    }
}
