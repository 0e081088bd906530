package com.didi.sdk.business.api;

import java.util.List;

/** The common dialog's data (as the server sends it) and its button callback. */
public interface DialogServiceProvider {

    /** Told which button of a common dialog was tapped. */
    interface DialogCallback {
        void onButtonClick(DialogInfo.DialogButtonInfo button);
    }

    class DialogInfo {
        public String title;
        public String content;
        public List<DialogButtonInfo> button;
        public int windowStyle;

        public static class DialogButtonInfo {
            public String text;
            public boolean is_highlight;
            public int type;
        }
    }
}
