package com.didi.sdk.business.api;

import android.app.Application;

/** The permission SDK's setup: the app, its type and the callback it runs when states change. */
public class l {

    /** Run by the permission SDK when it needs the app's current state. */
    public interface fortyfivexztxtrjyl {
        void fortyfiveuvwku();
    }

    private Application app;
    private int type;
    private fortyfivexztxtrjyl callback;

    public static Builder fortyfiveuvwku_2() {
        return new Builder();
    }

    public Application getApp() {
        return app;
    }

    public int getType() {
        return type;
    }

    public fortyfivexztxtrjyl getCallback() {
        return callback;
    }

    public static class Builder {
        private final l config = new l();

        public Builder fortyfiveuvwku(Application app) {
            config.app = app;
            return this;
        }

        public Builder fortyfiveuvwku(int type) {
            config.type = type;
            return this;
        }

        public Builder fortyfiveuvwku(fortyfivexztxtrjyl callback) {
            config.callback = callback;
            return this;
        }

        public l fortyfiveuvwku() {
            return config;
        }
    }
}
