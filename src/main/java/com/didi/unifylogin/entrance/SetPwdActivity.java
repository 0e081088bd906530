/*
 * A screen that, on closing, passes its outcome once to the modify-password listener from
 * ListenerManager.
 */
package com.didi.unifylogin.entrance;

import com.didi.unifylogin.listener.ListenerManager;

/** Changes the password. */
public class SetPwdActivity extends LoginScreenActivity {
    @Override
    protected void report(boolean success) {
        // A null listener skips the report, so closing never fails for lack of one.
        if (ListenerManager.getModifyPasswordListener() != null) {
            ListenerManager.getModifyPasswordListener().onResult(success);
        }
    }
}
