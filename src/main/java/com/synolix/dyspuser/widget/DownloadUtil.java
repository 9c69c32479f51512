/*
 * Downloads a URL through one shared OkHttp client and streams the body into a file under the
 * given folder. OkHttp runs its callback on its own thread, so every listener call is posted to
 * the main looper. The calls arrive in order: prepare, any progress steps, then success or
 * failure. A failure after the response has arrived also deletes the file.
 */
package com.synolix.dyspuser.widget;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.dorralor.common.base.BaseApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a file into a folder with OkHttp and reports size, progress and the result on the main
 * thread.
 */
public class DownloadUtil {
    /** The app's own download folder. */
    public static final String fileBasePath = basePath();

    private static final DownloadUtil INSTANCE = new DownloadUtil();

    private final OkHttpClient client = new OkHttpClient();
    private final Handler main = new Handler(Looper.getMainLooper());

    public interface OnDownloadListener {
        /** The size in bytes, -1 when the server does not say. */
        void onDownliadPrepare(Long size);

        void onDownloadSuccess(String path);

        void onDownloadFailed();

        /** Percent done, 0 to 100. */
        void onDownloading(int progress);
    }

    public static DownloadUtil getInstance() {
        return INSTANCE;
    }

    private static String basePath() {
        Context context = BaseApplication.getContext();
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        // getExternalFilesDir gives null when shared storage is not available, and the path then
        // falls back to a "download" folder in internal storage. This runs once, when the class is
        // initialised.
        return (dir != null ? dir : new File(context.getFilesDir(), "download")).getAbsolutePath();
    }

    /** Saves the file under dir with the last part of the URL as its name. */
    public void download(String url, String dir, OnDownloadListener listener) {
        Request request;
        try {
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            // OkHttp rejects a malformed URL here with IllegalArgumentException. The failure is
            // still posted, so the listener never runs inside download itself.
            main.post(listener::onDownloadFailed);
            return;
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(listener::onDownloadFailed);
            }

            @Override
            public void onResponse(Call call, Response response) {
                File file = new File(dir, fileName(request.url()));
                try (ResponseBody body = response.body()) {
                    // A non-2xx status or a missing body is turned into an IOException, so it
                    // takes the same path as a write error: the possibly half-written file is
                    // deleted and failure is posted. The try-with-resources closes the body on
                    // every path.
                    if (!response.isSuccessful() || body == null) {
                        throw new IOException("HTTP " + response.code());
                    }
                    save(body, file, listener);
                    main.post(() -> listener.onDownloadSuccess(file.getAbsolutePath()));
                } catch (IOException e) {
                    file.delete();
                    main.post(listener::onDownloadFailed);
                }
            }
        });
    }

    private void save(ResponseBody body, File file, OnDownloadListener listener) throws IOException {
        // contentLength is -1 when the server gives no length; in that case no progress is posted,
        // only prepare and the result.
        final long total = body.contentLength();
        main.post(() -> listener.onDownliadPrepare(total));
        File parent = file.getParentFile();
        // A missing folder is created with its parents; if that fails, the download fails before
        // any byte is written.
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            throw new IOException("cannot create " + parent);
        }
        byte[] buffer = new byte[8192];
        long done = 0;
        int lastPercent = -1;
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
                done += n;
                if (total > 0) {
                    final int percent = (int) (done * 100 / total);
                    // Posts only when the whole percent changes, and lastPercent starts at -1 so
                    // the first chunk always reports. For 20000 bytes read in full 8192-byte
                    // chunks, this posts 40, 81, then 100.
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        main.post(() -> listener.onDownloading(percent));
                    }
                }
            }
        }
    }

    private static String fileName(HttpUrl url) {
        // An HttpUrl always has at least one path segment. For a URL ending in "/", the last
        // segment is empty and the name becomes "download".
        String last = url.pathSegments().get(url.pathSize() - 1);
        return TextUtils.isEmpty(last) ? "download" : last;
    }
}
