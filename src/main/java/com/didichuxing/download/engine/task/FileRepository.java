package com.didichuxing.download.engine.task;

import java.io.File;

/** Where downloaded files are kept: <dir>/<name>; the engine sets the folder. */
public class FileRepository {
    private static final FileRepository INSTANCE = new FileRepository();
    private volatile File dir;

    public static FileRepository getInstance() {
        return INSTANCE;
    }

    public void setDir(File dir) {
        this.dir = dir;
    }

    /** The file for a download of that name ("" gives the default APK), or null before setDir. */
    public File getApkFile(String name) {
        File d = dir;
        if (d == null) {
            return null;
        }
        d.mkdirs();
        return new File(d, name == null || name.isEmpty() ? "app.apk" : name);
    }
}
