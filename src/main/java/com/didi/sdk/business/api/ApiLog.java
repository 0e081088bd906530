/*
 * Each logging method picks a level and tag and hands the line to the current service. log and
 * info use INFO, debug uses DEBUG, warn uses WARN, and error and e use ERROR. Only the error
 * overloads carry a throwable. The one-argument forms and error(msg, t) use an empty tag. The
 * service field is volatile, so other threads see a swap made by init on their next call.
 */
package com.didi.sdk.business.api;

import android.util.Log;

/**
 * The app's log: each line goes to the {@link ApiLogService} set by init (a plain one before).
 * Callers reach it as getInstance(), instance, i() or getLogger().
 */
public class ApiLog {

    public static final ApiLog instance = new ApiLog();

    private volatile ApiLogService service = new ApiLogService();

    protected ApiLog() {
    }

    public static ApiLog getInstance() {
        return instance;
    }

    public static ApiLog i() {
        return instance;
    }

    public static ApiLog getLogger() {
        return instance;
    }

    public void init(ApiLogService service) {
        // A null service is ignored and the current one stays.
        if (service != null) {
            this.service = service;
            // The first line through the new service names its class, upload url and app id; unset
            // values print as null.
            info("ApiLog", "set up: " + service.getClass().getSimpleName() + ", upload " + service.getUploadUrl()
                    + ", app " + service.getAppId());
        }
    }

    public ApiLogService getService() {
        return service;
    }

    public void log(String msg) {
        service.log(Log.INFO, "", msg, null);
    }

    public void log(String tag, String msg) {
        service.log(Log.INFO, tag, msg, null);
    }

    public void info(String msg) {
        service.log(Log.INFO, "", msg, null);
    }

    public void info(String tag, String msg) {
        service.log(Log.INFO, tag, msg, null);
    }

    public void debug(String tag, String msg) {
        service.log(Log.DEBUG, tag, msg, null);
    }

    public void warn(String tag, String msg) {
        service.log(Log.WARN, tag, msg, null);
    }

    public void error(String tag, String msg) {
        service.log(Log.ERROR, tag, msg, null);
    }

    public void error(String msg, Throwable t) {
        service.log(Log.ERROR, "", msg, t);
    }

    public void error(String tag, String msg, Throwable t) {
        service.log(Log.ERROR, tag, msg, t);
    }

    public void e(String tag, String msg) {
        service.log(Log.ERROR, tag, msg, null);
    }
}
