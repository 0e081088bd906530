/*
 * A screen that, on closing, passes its outcome once to the modify-email listener ListenerManager
 * holds.
 */
package com.didi.unifylogin.entrance;

import com.didi.unifylogin.listener.ListenerManager;

/** Changes the e-mail address. */
public class SetEmailActivity extends LoginScreenActivity {
    @Override
    protected void report(boolean success) {
        // With no listener registered the outcome is simply dropped.
        if (ListenerManager.getModifyEmailListener() != null) {
            ListenerManager.getModifyEmailListener().onResult(success);
        }
    }
}
