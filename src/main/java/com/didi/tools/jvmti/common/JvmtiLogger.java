/*
 * Pluggable logger for the jvmti tools: callers take one shared JvmtiLogger from getInstance and
 * call its five level methods with a tag, a message and optional throwables. Until setInstance
 * installs another implementation, getInstance lazily creates a LogcatLogger at DEBUG level, which
 * writes to logcat and to a file logger from the logging SDK. Passing null to setInstance makes
 * the next getInstance build a fresh default again.
 */
package com.didi.tools.jvmti.common;

import android.util.Log;

import com.didi.sdk.logging.Logger;
import com.didi.sdk.logging.LoggerFactory;

public abstract class JvmtiLogger {
    private static volatile JvmtiLogger instance;

    public synchronized static void setInstance(JvmtiLogger instance) {
        JvmtiLogger.instance = instance;
    }

    public static synchronized JvmtiLogger getInstance() {
        if(instance == null) {
            instance = new LogcatLogger(Log.DEBUG);
        }
        return instance;
    }

    public JvmtiLogger(int level) {
    }

    public abstract void warn(String tag, String message, Throwable... throwables);

    public abstract void info(String tag, String message, Throwable... throwables);

    public abstract void error(String tag, String message, Throwable... throwables);

    public abstract void verbose(String tag, String message, Throwable... throwables);

    public abstract void debug(String tag, String message, Throwable... throwables);

    /**
     * Writes to logcat only at or above the configured level; the file logger always
     * receives the message, with the stack trace of the first throwable appended.
     */
    public static class LogcatLogger extends JvmtiLogger {
        private final int level;
        private final Logger logger;

        public LogcatLogger(int level) {
            super(level);
            // Every LogcatLogger instance obtains its own file logger, with "jvmti" and "coverage"
            // passed to the logging SDK factory.
            this.logger = LoggerFactory.getLogger("jvmti", "coverage");
            this.level = level;
        }

        @Override
        public void warn(String tag, String message, Throwable... throwables) {
            // The formatted text is built before the level check because the file logger receives
            // it even when logcat output is suppressed.
            String formatted = formatMessage(message, throwables);
            // The android.util.Log constants rise with severity (VERBOSE 2, DEBUG 3, INFO 4, WARN
            // 5, ERROR 6), so with level DEBUG this check passes as 3 <= 5, while verbose is
            // skipped since 3 <= 2 fails.
            if(level <= Log.WARN) {
                if(throwables.length >= 1) {
                    // Only the first throwable reaches logcat; any further throwables are dropped
                    // here and also in formatMessage.
                    Log.w(tag, message, throwables[0]);
                } else {
                    Log.w(tag, message);
                }
            }
            logger.warn(formatted);
        }

        @Override
        public void info(String tag, String message, Throwable... throwables) {
            String formatted = formatMessage(message, throwables);
            if(level <= Log.INFO) {
                if(throwables.length >= 1) {
                    Log.i(tag, message, throwables[0]);
                } else {
                    Log.i(tag, message);
                }
            }
            logger.info(formatted);
        }

        @Override
        public void error(String tag, String message, Throwable... throwables) {
            String formatted = formatMessage(message, throwables);
            if(level <= Log.ERROR) {
                if(throwables.length >= 1) {
                    Log.e(tag, message, throwables[0]);
                } else {
                    Log.e(tag, message);
                }
            }
            logger.error(formatted);
        }

        @Override
        public void verbose(String tag, String message, Throwable... throwables) {
            String formatted = formatMessage(message, throwables);
            if(level <= Log.VERBOSE) {
                if(throwables.length >= 1) {
                    Log.v(tag, message, throwables[0]);
                } else {
                    Log.v(tag, message);
                }
            }
            // The SDK logger has no verbose call here, so verbose messages are written to the file
            // at debug severity.
            logger.debug(formatted);
        }

        @Override
        public void debug(String tag, String message, Throwable... throwables) {
            String formatted = formatMessage(message, throwables);
            if(level <= Log.DEBUG) {
                if(throwables.length >= 1) {
                    Log.d(tag, message, throwables[0]);
                } else {
                    Log.d(tag, message);
                }
            }
            logger.debug(formatted);
        }

        /**
         * With a throwable, message "load failed" becomes "load failed error:" followed by the
         * full stack trace text of the first throwable; with none, the message is returned
         * unchanged.
         */
        private String formatMessage(String message, Throwable... throwables) {
            if(throwables.length != 0) {
                return message + " error:" + Log.getStackTraceString(throwables[0]);
            }
            return message;
        }
    }
}
