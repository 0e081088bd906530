package com.didi.unifylogin.entrance;

import com.didi.unifylogin.listener.ListenerManager;
import com.didi.unifylogin.listener.LoginListeners;

/** Sign-in screen; leaving it tells the login listeners the sign-in was cancelled. */
public class OneLoginActivity extends LoginScreenActivity {
    @Override
    protected void report(boolean success) {
        if (success) {
            return;
        }
        for (LoginListeners.LoginListener listener : ListenerManager.getLoginListeners()) {
            listener.onCancel();
        }
    }
}
