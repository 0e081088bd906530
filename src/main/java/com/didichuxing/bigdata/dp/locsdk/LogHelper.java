/*
 * Static logger that sends each message to logcat under tag DLS. It also appends the message to a
 * file, but only after setLogFile gave a non-null file and init got a non-null context. release
 * stops the file part.
 */
package com.didichuxing.bigdata.dp.locsdk;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * 定位SDK日志：logcat，设置了日志文件时同时追加到文件
 */
public class LogHelper {
    private static final String TAG = "DLS";
    private static volatile File sLogFile;
    private static volatile boolean sInited;

    public static void init(Context context) {
        sInited = context != null;
    }

    public static void release() {
        sInited = false;
    }

    public static void setLogFile(File logFile) {
        sLogFile = logFile;
    }

    public static void write(String msg) {
        Log.i(TAG, String.valueOf(msg));
        // Read once into a local, so a concurrent setLogFile cannot change the file between the
        // check and the write.
        File file = sLogFile;
        if (file != null && sInited) {
            synchronized (LogHelper.class) {
                // Opened in append mode for each message and closed by try-with-resources. The
                // class lock keeps lines from different threads whole, and write failures are
                // logged instead of thrown.
                try (FileWriter writer = new FileWriter(file, true)) {
                    writer.write(System.currentTimeMillis() + " " + msg + "\n");
                } catch (IOException e) {
                    Log.w(TAG, e);
                }
            }
        }
    }

    public static void warn(String msg) {
        write("[W] " + msg);
    }

    public static void d(String msg) {
        write(msg);
    }

    public static void debug(String msg) {
        if (Utils.isDebugEnabled()) {
            write(msg);
        }
    }

    public static void logInfo(String msg) {
        write(msg);
    }
}
