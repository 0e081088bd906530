/*
 * Immutable request assembled through its Builder. Fields left unset stay null, and maxProgress
 * defaults to 100, the value progress reaches once the whole body is read.
 */
package com.didichuxing.download.engine.task;

/** One file to download: its url and md5, the listener, and the value progress counts up to. */
public class DownloadRequest {
    public final String url;
    public final String md5;
    public final int maxProgress;
    public final DownloadListener listener;

    private DownloadRequest(Builder b) {
        url = b.url;
        md5 = b.md5;
        maxProgress = b.maxProgress;
        listener = b.listener;
    }

    public static class Builder {
        private String url;
        private String md5;
        /**
         * The default scale, so progress runs from 0 to 100 unless the caller sets another
         * maximum.
         */
        private int maxProgress = 100;
        private DownloadListener listener;

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setMd5(String md5) {
            this.md5 = md5;
            return this;
        }

        public Builder setMaxProgress(int maxProgress) {
            this.maxProgress = maxProgress;
            return this;
        }

        public Builder setListener(DownloadListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * No field is checked here, not even the url.
         */
        public DownloadRequest build() {
            return new DownloadRequest(this);
        }
    }
}
