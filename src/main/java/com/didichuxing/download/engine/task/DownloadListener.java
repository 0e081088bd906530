/*
 * Callbacks of one download, called on the download thread; code is one of DownloadEngine's error
 * constants.
 */
package com.didichuxing.download.engine.task;

import java.io.File;

public interface DownloadListener {
    void onStart();

    void onProgress(int progress);

    void onComplete(File file);

    void onError(Throwable e, int code);
}
