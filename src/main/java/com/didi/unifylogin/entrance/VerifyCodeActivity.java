package com.didi.unifylogin.entrance;

import com.didi.unifylogin.listener.ListenerManager;

/** Checks a code for the session key in LoginThirdApi. */
public class VerifyCodeActivity extends LoginScreenActivity {
    @Override
    protected void report(boolean success) {
        if (ListenerManager.getVerifyCodeListener() != null) {
            ListenerManager.getVerifyCodeListener().onResult(success);
        }
    }
}
