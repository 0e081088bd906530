/*
 * Passes the account-closing outcome to the CancelAccFinishListener if one is registered; with
 * none registered, closing reports nothing.
 */
package com.didi.unifylogin.entrance;

import com.didi.unifylogin.listener.ListenerManager;

/** Closes the account. */
public class CancelActivity extends LoginScreenActivity {
    @Override
    protected void report(boolean success) {
        if (ListenerManager.getCancelAccFinishListener() != null) {
            ListenerManager.getCancelAccFinishListener().onResult(success);
        }
    }
}
