package com.didi.sdk.business.api;

import android.app.Application;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The log service behind {@link ApiLog}: keeps the lines (level, tag, message; the last 2000) in
 * order where a run or a test can read them (getLines). The upload settings (app id, url,
 * phone, uid, crash text) are held for the uploader; nothing is uploaded here. Lines go to stdout too.
 * A subclass registered through META-INF/services is what ServiceProvider.getApiLogService gives.
 */
public class ApiLogService {

    /** Builds the text logged for an uncaught crash. */
    public interface CrashMessageProvider {
        String getCrashMessage(Throwable e);
    }

    private static final int MAX_KEPT = 2000;

    private final List<String> lines = Collections.synchronizedList(new ArrayList<String>());
    private Application application;
    private String appId;
    private String uploadUrl;
    private String phone;
    private String uid;
    private CrashMessageProvider crashMessageProvider;

    public ApiLogService() {
    }

    public void log(int level, String tag, String msg, Throwable t) {
        String text = msg == null ? "null" : msg;
        if (t != null) {
            text += "\n" + Log.getStackTraceString(t);
        }
        String line = "IWDEV".charAt(levelIndex(level)) + "/" + tag + ": " + text;
        synchronized (lines) {
            if (lines.size() >= MAX_KEPT) {
                lines.remove(0);
            }
            lines.add(line);
        }
        System.out.println(line);
    }

    private static int levelIndex(int level) {
        switch (level) {
            case Log.WARN: return 1;
            case Log.DEBUG: return 2;
            case Log.ERROR: return 3;
            case Log.VERBOSE: return 4;
            default: return 0;
        }
    }

    /** The text for an uncaught crash, from the provider (the throwable's own text without one). */
    public String crashMessage(Throwable e) {
        return crashMessageProvider != null ? crashMessageProvider.getCrashMessage(e) : Log.getStackTraceString(e);
    }

    public List<String> getLines() {
        synchronized (lines) {
            return new ArrayList<>(lines);
        }
    }

    public Application getApplication() {
        return application;
    }

    public String getAppId() {
        return appId;
    }

    public String getUploadUrl() {
        return uploadUrl;
    }

    public String getPhone() {
        return phone;
    }

    public String getUid() {
        return uid;
    }

    public CrashMessageProvider getCrashMessageProvider() {
        return crashMessageProvider;
    }

    public static class Builder {
        private final ApiLogService service = new ApiLogService();

        public Builder application(Application application) {
            service.application = application;
            return this;
        }

        public Builder appId(String appId) {
            service.appId = appId;
            return this;
        }

        public Builder uploadUrl(String uploadUrl) {
            service.uploadUrl = uploadUrl;
            return this;
        }

        public Builder phone(String phone) {
            service.phone = phone;
            return this;
        }

        public Builder uid(String uid) {
            service.uid = uid;
            return this;
        }

        public Builder crashMessageProvider(CrashMessageProvider provider) {
            service.crashMessageProvider = provider;
            return this;
        }

        public ApiLogService build() {
            return service;
        }
    }
}
