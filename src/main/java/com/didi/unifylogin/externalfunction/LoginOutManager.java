package com.didi.unifylogin.externalfunction;

import android.content.Context;

import com.didi.unifylogin.listener.ListenerManager;
import com.didi.unifylogin.listener.LoginListeners;
import com.didi.unifylogin.store.LoginStore;
import com.didi.unifylogin.utils.LoginLog;

/**
 * Signs the user out: forgets the login state, then tells the logout listeners.
 */
public class LoginOutManager {

    public void logout(Context context) {
        LoginLog.log("logout");
        LoginStore.getInstance().clear();
        for (LoginListeners.LoginOutListener listener : ListenerManager.getLoginOutListeners()) {
            listener.onSuccess();
        }
    }
}
