/*
 * Maps several logging call styles onto one private write, which forwards the level, tag, message
 * and throwable to ApiLog's service.
 */
package com.didi.sdk.business.api;

import android.util.Log;

/**
 * The error log of the SDK parts: writes through {@link ApiLog}'s service, so its lines land with
 * the app's. Callers reach it as getInstance(), instance(), get(), getLogger() or l().
 */
public class ErrorLogger {

    private static final ErrorLogger INSTANCE = new ErrorLogger();

    /**
     * The protected constructor allows subclasses, while other callers share the single instance.
     */
    protected ErrorLogger() {
    }

    public static ErrorLogger getInstance() {
        return INSTANCE;
    }

    public static ErrorLogger instance() {
        return INSTANCE;
    }

    public static ErrorLogger get() {
        return INSTANCE;
    }

    public static ErrorLogger getLogger() {
        return INSTANCE;
    }

    public static ErrorLogger l() {
        return INSTANCE;
    }

    /**
     * Levels are android.util.Log constants, passed through unchanged; for example, e sends
     * Log.ERROR.
     */
    private void write(int level, String tag, String msg, Throwable t) {
        ApiLog.getInstance().getService().log(level, tag, msg, t);
    }

    /**
     * e, w, i and d pass an empty tag. Only info, debug, logWarning and error take a caller-given
     * tag.
     */
    public void e(String msg, Throwable t) {
        write(Log.ERROR, "", msg, t);
    }

    public void w(String msg, Throwable t) {
        write(Log.WARN, "", msg, t);
    }

    public void i(String msg, Throwable t) {
        write(Log.INFO, "", msg, t);
    }

    public void d(String msg, Throwable t) {
        write(Log.DEBUG, "", msg, t);
    }

    /**
     * Logs at info level with an empty tag and no throwable.
     */
    public void log(String msg) {
        write(Log.INFO, "", msg, null);
    }

    public void info(String tag, String msg) {
        write(Log.INFO, tag, msg, null);
    }

    public void debug(String tag, String msg) {
        write(Log.DEBUG, tag, msg, null);
    }

    public void logWarning(String tag, String msg) {
        write(Log.WARN, tag, msg, null);
    }

    public void error(String tag, String msg, Throwable t) {
        write(Log.ERROR, tag, msg, t);
    }
}
