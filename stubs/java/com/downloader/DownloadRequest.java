// Stands in for PRDownloader's DownloadRequest (com.mindorks.android:prdownloader, not served).
package com.downloader;

import android.os.Handler;
import android.os.Looper;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Fetches url into dirPath/fileName through dirPath/fileName.temp on a background thread (a paused
 * download resumes with a Range request); every listener is called on the main looper.
 */
public class DownloadRequest {
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final String url;
    private final File file;
    private final File temp;
    private int id;
    volatile Status status = Status.QUEUED;
    private OnStartOrResumeListener onStartOrResume;
    private OnPauseListener onPause;
    private OnCancelListener onCancel;
    private OnProgressListener onProgress;
    private OnDownloadListener onDownload;

    DownloadRequest(String url, String dirPath, String fileName) {
        this.url = url;
        this.file = new File(dirPath, fileName);
        this.temp = new File(dirPath, fileName + ".temp");
    }

    public DownloadRequest setOnStartOrResumeListener(OnStartOrResumeListener listener) {
        onStartOrResume = listener;
        return this;
    }

    public DownloadRequest setOnPauseListener(OnPauseListener listener) {
        onPause = listener;
        return this;
    }

    public DownloadRequest setOnCancelListener(OnCancelListener listener) {
        onCancel = listener;
        return this;
    }

    public DownloadRequest setOnProgressListener(OnProgressListener listener) {
        onProgress = listener;
        return this;
    }

    public int start(OnDownloadListener listener) {
        onDownload = listener;
        // Ids here count up from 1 with each start, while PRDownloader derives the id from url,
        // dirPath and fileName, so repeating the same request there gives the same id.
        id = NEXT_ID.getAndIncrement();
        PRDownloader.REQUESTS.put(id, this);
        resume();
        return id;
    }

    void resume() {
        if (status == Status.RUNNING) return;
        status = Status.RUNNING;
        EXECUTOR.execute(this::run);
    }

    void pause() {
        if (status == Status.RUNNING) status = Status.PAUSED;
    }

    void cancel() {
        Status before = status;
        status = Status.CANCELLED;
        PRDownloader.REQUESTS.remove(id);
        // A running transfer removes its own temp file when it sees the flag.
        if (before != Status.RUNNING) temp.delete();
        if (onCancel != null) main.post(onCancel::onCancel);
    }

    private void run() {
        if (onStartOrResume != null) main.post(onStartOrResume::onStartOrResume);
        HttpURLConnection connection = null;
        try {
            file.getParentFile().mkdirs();
            long done = temp.length();
            connection = (HttpURLConnection) new URL(url).openConnection();
            if (done > 0) connection.setRequestProperty("Range", "bytes=" + done + "-");
            int code = connection.getResponseCode();
            if (code / 100 != 2) {
                fail(new Error(code, connection.getResponseMessage(), null));
                return;
            }
            if (code != HttpURLConnection.HTTP_PARTIAL) done = 0;
            long total = done + connection.getContentLengthLong();
            try (InputStream in = connection.getInputStream();
                 FileOutputStream out = new FileOutputStream(temp, done > 0)) {
                byte[] buffer = new byte[8192];
                int read;
                while (status == Status.RUNNING && (read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    done += read;
                    Progress progress = new Progress(done, total);
                    if (onProgress != null) main.post(() -> onProgress.onProgress(progress));
                }
            }
            if (status == Status.PAUSED) {
                if (onPause != null) main.post(onPause::onPause);
                return;
            }
            if (status == Status.CANCELLED) {
                temp.delete();
                return;
            }
            file.delete();
            if (!temp.renameTo(file)) throw new IOException("cannot rename " + temp);
            status = Status.COMPLETED;
            PRDownloader.REQUESTS.remove(id);
            main.post(onDownload::onDownloadComplete);
        } catch (IOException e) {
            fail(new Error(0, null, e));
        } finally {
            if (connection != null) connection.disconnect();
        }
    }

    private void fail(Error error) {
        status = Status.FAILED;
        PRDownloader.REQUESTS.remove(id);
        main.post(() -> onDownload.onError(error));
    }
}
