/*
 * Builds loggers that fill {} placeholders from their arguments. The finished text goes to
 * ApiLog's log service with an Android log level and the logger's tag.
 */
package com.didi.sdk.logging;

import android.util.Log;

import com.didi.sdk.business.api.ApiLog;

/** Makes loggers that write through the app's log (ApiLog), tagged "name/tag". */
public final class LoggerFactory {

    private LoggerFactory() {
    }

    public static Logger getLogger(String name) {
        return new AppLogger(name);
    }

    public static Logger getLogger(String name, String tag) {
        // A null or empty tag leaves the name alone, so ("map", "") tags as "map" and ("map",
        // "poi") tags as "map/poi".
        return new AppLogger(tag == null || tag.isEmpty() ? name : name + "/" + tag);
    }

    static String format(String msg, Object... args) {
        // With no args the message is returned as it is, so any braces stay in the text.
        if (msg == null || args == null || args.length == 0) {
            return msg;
        }
        StringBuilder out = new StringBuilder();
        int from = 0;
        int arg = 0;
        int at;
        // Each {} takes the next arg in order; spare args are dropped and spare {} stay as text.
        // For example, format("a{}b{}", 1) gives "a1b{}".
        while (arg < args.length && (at = msg.indexOf("{}", from)) >= 0) {
            out.append(msg, from, at).append(args[arg++]);
            from = at + 2;
        }
        return out.append(msg.substring(from)).toString();
    }

    private static final class AppLogger implements Logger {
        private final String tag;

        AppLogger(String tag) {
            this.tag = tag;
        }

        private void write(int level, String msg, Object... args) {
            ApiLog.getInstance().getService().log(level, tag, format(msg, args), null);
        }

        @Override
        public void debug(String msg, Object... args) {
            write(Log.DEBUG, msg, args);
        }

        @Override
        public void info(String msg, Object... args) {
            write(Log.INFO, msg, args);
        }

        @Override
        public void warn(String msg, Object... args) {
            write(Log.WARN, msg, args);
        }

        @Override
        public void error(String msg, Object... args) {
            write(Log.ERROR, msg, args);
        }

        @Override
        public void forceLog(String msg) {
            // Written at INFO level, with no placeholder filling.
            write(Log.INFO, msg);
        }
    }
}
