package com.didi.unifylogin.externalfunction;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.didi.unifylogin.listener.ListenerManager;
import com.didi.unifylogin.listener.LoginListeners;
import com.didi.unifylogin.store.LoginStore;
import com.didi.unifylogin.utils.LoginLog;

/**
 * Signs the user out: forgets the login state, then tells the logout listeners and the app
 * (local broadcast didi.intent.action.loginOut_success).
 */
public class LoginOutManager {

    public void logout(Context context) {
        LoginLog.log("logout");
        LoginStore.getInstance().clear();
        for (LoginListeners.LoginOutListener listener : ListenerManager.getLoginOutListeners()) {
            listener.onSuccess();
        }
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("didi.intent.action.loginOut_success"));
    }
}
