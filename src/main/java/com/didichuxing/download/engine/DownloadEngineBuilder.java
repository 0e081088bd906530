/*
 * build() points the shared file repository at the app's files/download folder before returning an
 * engine, so all engines built share that folder.
 */
package com.didichuxing.download.engine;

import android.content.Context;

import com.didichuxing.download.engine.task.FileRepository;

import java.io.File;

public class DownloadEngineBuilder {
    private final Context context;

    public DownloadEngineBuilder(Context context) {
        this.context = context;
    }

    public DownloadEngine build() {
        FileRepository.getInstance().setDir(new File(context.getFilesDir(), "download"));
        return new DownloadEngine();
    }
}
