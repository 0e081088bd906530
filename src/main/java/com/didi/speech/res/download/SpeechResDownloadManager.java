package com.didi.speech.res.download;

import android.content.Context;

import com.didi.speech.res.config.SpeechResConfig;
import com.didi.speech.res.consts.SpeechResFile;
import com.didi.speech.res.fortyfivehteiibf.SpeechResTrack;
import com.didi.speech.res.store.SpeechResSP;
import com.didi.speech.res.util.SpeechLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads the speech resources asked for, one at a time on its own thread: the type's model of
 * the remote list (while the config allows downloads) is fetched from its URL, checked against the
 * model's md5 when it gives one, written to files/speech_res/&lt;type&gt; and recorded in
 * SpeechResSP. Each download reports its start, success or failure through SpeechResTrack; a
 * failed one leaves neither file nor record. Types asked for before start wait for it.
 */
public class SpeechResDownloadManager {

    private static final int STATUS_START = 0;
    private static final int STATUS_SUCCESS = 1;
    private static final int STATUS_FAIL = 2;

    private static final SpeechResDownloadManager INSTANCE = new SpeechResDownloadManager();
    private static final OkHttpClient CLIENT = new OkHttpClient();

    /** Types asked for and not finished yet: a type is downloaded once at a time. */
    private final Set<String> pending = new LinkedHashSet<>();
    private ExecutorService executor;
    private volatile File rootDir;

    public static SpeechResDownloadManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        rootDir = new File(context.getApplicationContext().getFilesDir(), SpeechResFile.RES_ROOT_DIR);
    }

    public synchronized void start() {
        if (executor != null) {
            return;
        }
        executor = Executors.newSingleThreadExecutor();
        for (String resType : pending) {
            submit(resType);
        }
    }

    public synchronized void download(String resType) {
        if (pending.add(resType) && executor != null) {
            submit(resType);
        }
    }

    private void submit(final String resType) {
        executor.execute(() -> {
            try {
                run(resType);
            } finally {
                synchronized (this) {
                    pending.remove(resType);
                }
            }
        });
    }

    private void run(String resType) {
        if (!SpeechResConfig.INSTANCE.allow()) {
            SpeechLog.info(resType + ": res download not allowed");
            return;
        }
        DownloadModel model = null;
        for (DownloadModel m : SpeechResConfig.INSTANCE.getDownloadResList()) {
            if (resType.equals(m.type)) {
                model = m;
                break;
            }
        }
        if (model == null) {
            SpeechLog.info(resType + ": no res to download");
            return;
        }
        SpeechResTrack.INSTANCE.trackDownloadStatus(resType, model.version, STATUS_START);
        File file = new File(rootDir, resType);
        File temp = new File(rootDir, resType + ".tmp");
        try {
            fetch(model, temp);
            if (!temp.renameTo(file)) {
                throw new IOException("can't move " + temp + " to " + file);
            }
        } catch (Exception e) {
            temp.delete();
            SpeechLog.error(resType + ": res download failed: " + e);
            SpeechResTrack.INSTANCE.trackDownloadStatus(resType, model.version, STATUS_FAIL);
            return;
        }
        SpeechResSP.getInstance().save(resType, model.version, file.getAbsolutePath());
        SpeechLog.info(resType + ": res downloaded, version " + model.version);
        SpeechResTrack.INSTANCE.trackDownloadStatus(resType, model.version, STATUS_SUCCESS);
    }

    /** Writes the model's file to {@code out}, checking its md5 when the model gives one. */
    private void fetch(DownloadModel model, File out) throws IOException, NoSuchAlgorithmException {
        rootDir.mkdirs();
        MessageDigest digest = MessageDigest.getInstance("MD5");
        try (Response response = CLIENT.newCall(new Request.Builder().url(model.url).build()).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                throw new IOException("HTTP " + response.code());
            }
            try (InputStream in = body.byteStream(); OutputStream os = new FileOutputStream(out)) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) > 0) {
                    os.write(buf, 0, n);
                    digest.update(buf, 0, n);
                }
            }
        }
        String md5 = String.format("%032x", new BigInteger(1, digest.digest()));
        if (model.md5 != null && !model.md5.isEmpty() && !model.md5.equalsIgnoreCase(md5)) {
            throw new IOException("md5 " + md5 + " is not " + model.md5);
        }
    }
}
