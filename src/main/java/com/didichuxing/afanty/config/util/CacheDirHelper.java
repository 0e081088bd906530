/*
 * Creates a "feedback" folder inside the app cache directory and keeps it in a static field for
 * later lookup.
 */
package com.didichuxing.afanty.config.util;

import android.content.Context;

import java.io.File;

public class CacheDirHelper {

    private static File feedbackDir;

    public static void init(Context context) {
        // With a null context the field is left unchanged, so getFeedbackDir returns null if init
        // has never run with a context.
        if(context == null)
            return;
        File cacheDir = context.getCacheDir();
        feedbackDir = new File(cacheDir, "feedback");
        ensureDir(feedbackDir);
    }

    public static File getFeedbackDir() {
        return feedbackDir;
    }

    public static void ensureDir(File dir) {
        if(!dir.exists()) {
            dir.mkdirs();
        }
    }
}
