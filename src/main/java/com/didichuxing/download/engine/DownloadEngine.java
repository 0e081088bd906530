/*
 * start() builds the call on the caller's thread and runs it on a new thread named
 * upgrade-download, so every listener callback arrives on that background thread. The file is
 * named after the md5 when one is given. Only the last started call is kept, and stop() cancels
 * that one. A cancel makes the blocking call or read fail, which the listener sees as
 * ERROR_NETWORK.
 */
package com.didichuxing.download.engine;

import com.didichuxing.download.engine.task.DownloadListener;
import com.didichuxing.download.engine.task.DownloadRequest;
import com.didichuxing.download.engine.task.FileRepository;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a request's file over HTTP on a background thread into the file repository, telling
 * the listener the start, the progress, and the file or the error (code 1: network, 2: HTTP status).
 */
public class DownloadEngine {
    public static final int ERROR_NETWORK = 1;
    public static final int ERROR_HTTP = 2;

    private static final OkHttpClient CLIENT = new OkHttpClient();
    /**
     * Volatile so that stop() on another thread sees the call stored by start().
     */
    private volatile Call call;

    public void start(final DownloadRequest request) {
        final DownloadListener listener = request.listener;
        final Call c = CLIENT.newCall(new Request.Builder().url(request.url).build());
        call = c;
        new Thread(() -> {
            if (listener != null) {
                listener.onStart();
            }
            // Example: md5 "abc" gives "abc.apk"; a null or empty md5 gives "", which the
            // repository turns into its default name.
            String name = request.md5 != null && !request.md5.isEmpty() ? request.md5 + ".apk" : "";
            File file = FileRepository.getInstance().getApkFile(name);
            try (Response response = c.execute()) {
                ResponseBody body = response.body();
                // A non-2xx status or a missing body is reported as ERROR_HTTP with the status
                // code in the message, and no file is opened.
                if (!response.isSuccessful() || body == null) {
                    if (listener != null) {
                        listener.onError(new IOException("HTTP " + response.code()), ERROR_HTTP);
                    }
                    return;
                }
                // contentLength() is -1 when the server sends no length, and then progress is
                // never reported.
                long total = body.contentLength();
                long done = 0;
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buf = new byte[8192];
                    int n;
                    while ((n = in.read(buf)) > 0) {
                        out.write(buf, 0, n);
                        done += n;
                        if (total > 0 && listener != null) {
                            // The product is computed in long before dividing. Example: 4096 of
                            // 8192 bytes with maxProgress 100 gives 50.
                            listener.onProgress((int) (done * request.maxProgress / total));
                        }
                    }
                }
                if (listener != null) {
                    listener.onComplete(file);
                }
            } catch (IOException e) {
                // A partial file is deleted on any read, write or network failure, including a
                // cancel from stop().
                if (file != null) {
                    file.delete();
                }
                if (listener != null) {
                    listener.onError(e, ERROR_NETWORK);
                }
            }
        }, "upgrade-download").start();
    }

    public void stop() {
        Call c = call;
        if (c != null) {
            c.cancel();
        }
    }
}
