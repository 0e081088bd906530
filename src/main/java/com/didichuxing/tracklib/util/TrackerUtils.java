/*
 * Helpers for the security tracker: trimming a queue to a size limit and opening its private
 * preferences file.
 */
package com.didichuxing.tracklib.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Queue;

public class TrackerUtils {
    private static final String PREFS = "security_tracker";

    /** Drops the oldest items until at most maxSize remain. */
    public static void trimToSize(Queue<?> queue, long maxSize) {
        // Stops early if poll returns null; e.g. five items with maxSize 3 lose the two at the
        // head.
        while (queue.size() > maxSize && queue.poll() != null) {
        }
    }

    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static SharedPreferences.Editor getEditor(Context context) {
        return getPreferences(context).edit();
    }
}
