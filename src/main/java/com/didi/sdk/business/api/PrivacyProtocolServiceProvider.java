package com.didi.sdk.business.api;

/** The privacy-protocol signing contract: what a sign dialog shows, and how it ends. */
public interface PrivacyProtocolServiceProvider {

    /** The agreement to sign and the business it is signed for. */
    class ShowParams {
        public boolean isAgreed;
        public String docId;
        public String title;
        public String content;
        public String docVersion;
        public String docUrl;
        public String linkUrl;
        public String bizId;
        public String bizType;
    }

    /** Told when the sign dialog shows, and how it ends. */
    interface PrivacyProtocolShowCallback {
        void onDialogShown();

        void onSignSucceed();

        void onSignFailed();

        void onRefused();
    }
}
