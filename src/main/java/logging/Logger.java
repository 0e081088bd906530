package logging;

import android.util.Log;

import com.didi.sdk.business.api.ApiLog;

/** The tools' logger: one shared instance (Default until another is set) writing at or above a level. */
public abstract class Logger {

    private static volatile Logger instance;

    public static void setInstance(Logger logger) {
        instance = logger;
    }

    public static Logger getInstance() {
        Logger current = instance;
        if (current == null) {
            current = new Default(Log.INFO);
            instance = current;
        }
        return current;
    }

    public abstract void info(String tag, String msg);

    /** Writes through the app's log (ApiLog) when the level reaches minLevel. */
    public static class Default extends Logger {
        private final int minLevel;

        public Default(int minLevel) {
            this.minLevel = minLevel;
        }

        @Override
        public void info(String tag, String msg) {
            if (Log.INFO >= minLevel) {
                ApiLog.getInstance().getService().log(Log.INFO, tag, msg, null);
            }
        }
    }
}
