/*
 * Downloads an upgrade package with the download engine, checks it by MD5, and reports each stage
 * to an UpgradeCallback. Events from the engine listener are posted as Handler messages, so every
 * callback method runs on the main looper in the order the messages were sent. The shared
 * singleton keeps the current callback, context and engine, so each startDownload call replaces
 * them. When a file passes verification, the handler also starts installation.
 */
package com.didichuxing.upgrade.fortyfivenovnblek;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.didichuxing.download.engine.DownloadEngine;
import com.didichuxing.download.engine.DownloadEngineBuilder;
import com.didichuxing.download.engine.task.DownloadListener;
import com.didichuxing.download.engine.task.DownloadRequest;
import com.didichuxing.download.engine.task.FileRepository;
import com.didichuxing.upgrade.model.DownloadConfig;
import com.didichuxing.upgrade.util.FileUtil;
import com.didichuxing.upgrade.util.LogUtil;
import com.didichuxing.upgrade.util.StorageUtil;

import java.io.File;

public class UpgradeDownloader {
    private static final String LOG_TAG = "UpgradeSDK_DownLoad";

    /**
     * 下载开始
     */
    private static final int MSG_START = 0x01;
    /**
     * 下载中
     */
    private static final int MSG_PROGRESS = 0x02;
    /**
     * 下载成功
     */
    private static final int MSG_COMPLETE = 0x03;
    /**
     * 下载出错
     */
    private static final int MSG_ERROR = 0x04;
    /**
     * 校验 md5
     */
    private static final int MSG_VERIFY = 0x05;
    /**
     * 校验失败
     */
    private static final int MSG_FAILED = 0x06;
    /**
     * 校验成功
     */
    private static final int MSG_SUCCESS = 0x07;

    /**
     * Declared volatile so that the double-checked locking in getInstance publishes a fully
     * constructed instance.
     */
    private static volatile UpgradeDownloader instance;

    /**
     * Written only in handleMessage, so it reflects messages already handled on the main thread
     * and not those still queued.
     */
    private boolean downloading = false;
    private UpgradeCallback callback;
    private Context context;
    private DownloadEngine downloader;

    private UpgradeDownloader() {

    }

    public static UpgradeDownloader getInstance() {
        if (instance == null) {
            synchronized (UpgradeDownloader.class) {
                if (instance == null) {
                    instance = new UpgradeDownloader();
                }
            }
        }
        return instance;
    }

    public boolean isDownloading() {
        return downloading;
    }

    public void startDownload(Context context, DownloadConfig config, UpgradeCallback cb) {
        this.context = context;
        callback = cb;
        downloader = new DownloadEngineBuilder(context).build();
        // A one-element array lets the anonymous listener update the last reported percent,
        // because a captured local must be effectively final.
        final int[] progress = {0};
        DownloadRequest request = new DownloadRequest.Builder()
                .setListener(new DownloadListener() {
                    @Override
                    public void onError(Throwable e, int code) {
                        // A null throwable is reported with an empty message.
                        String msg = e != null ? e.getMessage() : "";
                        sendMessage(MSG_ERROR, code, msg);
                    }

                    @Override
                    public void onComplete(File file) {
                        // COMPLETE is queued before verification runs, so the callback sees
                        // onComplete before onVerify. Verification itself runs on the thread that
                        // delivered onComplete.
                        sendEmptyMessage(MSG_COMPLETE);
                        downloader.stop();
                        processDownloadedFile(config, file);
                    }

                    @Override
                    public void onProgress(int prog) {
                        // Drops repeated or falling values. For example, after 40 has been sent,
                        // 40 or 35 is ignored and 41 is forwarded, so callers see strictly
                        // increasing progress.
                        if (prog <= progress[0]) {
                            return;
                        }
                        progress[0] = prog;
                        sendMessage(MSG_PROGRESS, prog, null);
                    }

                    @Override
                    public void onStart() {

                    }
                })
                .setMaxProgress(100)
                .setUrl(config.url)
                .setMd5(config.apkMd5)
                .build();
        // Posted before the engine starts, so START is ahead of any progress message in the queue.
        sendEmptyMessage(MSG_START);
        downloader.start(request);
    }

    private void processDownloadedFile(DownloadConfig config, File file) {
        sendEmptyMessage(MSG_VERIFY);
        // A full package is checked directly against apkMd5. A match sends SUCCESS with the
        // downloaded file; a mismatch sends FAILED with code 7.
        if (config.fullPackage) {
            if (FileUtil.checkMd5(config.apkMd5, file)) {
                sendMessage(MSG_SUCCESS, 0, file);
            } else {
                sendMessage(MSG_FAILED, 7, null);
            }
            return;
        }
        // Otherwise the download must match patchMd5; a mismatch sends code 6 and stops.
        if (!FileUtil.checkMd5(config.patchMd5, file)) {
            LogUtil.log(LOG_TAG, "patch md5 = ");
            sendMessage(MSG_FAILED, 6, null);
            return;
        }

        // Free space is compared with config.size. If it is short, code 5 is sent and the
        // downloaded file is deleted.
        if (!StorageUtil.hasEnoughSpace(config.size)) {
            sendMessage(MSG_FAILED, 5, null);
            FileUtil.deleteFile(file);
            LogUtil.log(LOG_TAG, "文件空间不足");
            return;
        }
        FileRepository fileRepository = FileRepository.getInstance();
        File apk = FileUtil.createFile(context, "upgrade.apk");
        // A null result from createFile is reported as code 9.
        if (apk == null) {
            LogUtil.log(LOG_TAG, "文件创建失败");
            sendMessage(MSG_FAILED, 9, null);
            return;
        }
        FileUtil.deleteFile(apk);
        if (!FileUtil.checkMd5(config.apkMd5, apk)) {
            LogUtil.log(LOG_TAG, "apk 文件md5 校验失败");
            sendMessage(MSG_FAILED, 7, null);
            FileUtil.deleteFile(file);
            return;
        }
        // Falls back to the newly created apk file when the repository returns none.
        File apkRepositoryFile = fileRepository.getApkFile("");
        if (apkRepositoryFile == null) {
            apkRepositoryFile = apk;
        }
        // renameTo returns false on failure, which is reported as code 4. On success, the
        // destination file goes to the handler.
        boolean success = apk.renameTo(apkRepositoryFile);
        if (success) {
            sendMessage(MSG_SUCCESS, 0, apkRepositoryFile);
        } else {
            LogUtil.log(LOG_TAG, "apk 重新命名失败");
            sendMessage(MSG_FAILED, 4, null);
        }
    }

    /**
     * 取消下载
     */
    public void cancelDownload() {
        // Only stops the engine and sends no message, so no callback is triggered by this call.
        if (downloader != null) {
            downloader.stop();
        }
    }

    /**
     * Bound to the main looper, so callbacks and installApk run on the main thread whichever
     * thread sent the message.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_START:
                    downloading = true;
                    if (callback != null) {
                        callback.onStart();
                    }
                    break;
                case MSG_PROGRESS:
                    downloading = true;
                    if (callback != null) {
                        callback.onProgress(msg.arg1);
                    }
                    break;
                case MSG_COMPLETE:
                    // The flag is cleared only on COMPLETE and ERROR; VERIFY, FAILED and SUCCESS
                    // leave it unchanged.
                    downloading = false;
                    if (callback != null) {
                        callback.onComplete();
                    }
                    break;
                case MSG_ERROR:
                    downloading = false;
                    if (callback != null) {
                        callback.onError(msg.arg1, (String) msg.obj);
                    }
                    break;
                case MSG_VERIFY:
                    if (callback != null) {
                        callback.onVerify();
                    }
                    break;
                case MSG_FAILED:
                    if (callback != null) {
                        callback.onFailed(msg.arg1);
                    }
                    break;
                case MSG_SUCCESS:
                    if (callback != null) {
                        File apk = (File) msg.obj;
                        callback.onSuccess(apk);
                        // Installation starts right after onSuccess, and only when a callback is
                        // set.
                        FileUtil.installApk(context, apk.getAbsolutePath());
                    }
                    break;
            }
        }
    };

    private void sendEmptyMessage(int what) {
        handler.sendEmptyMessage(what);
    }

    private void sendMessage(int what, int arg1, Object obj) {
        // arg1 carries a progress percent or an error or failure code; obj carries an error
        // message or a file.
        Message message = new Message();
        message.what = what;
        message.arg1 = arg1;
        message.obj = obj;
        handler.sendMessage(message);
    }
}
