/*
 * A screen that, on closing, passes its outcome once to the set-cell listener ListenerManager
 * holds.
 */
package com.didi.unifylogin.entrance;

import com.didi.unifylogin.listener.ListenerManager;

/** Changes the phone number. */
public class SetPhoneActivity extends LoginScreenActivity {
    @Override
    protected void report(boolean success) {
        // Success is false when the user leaves; no listener means nothing is reported.
        if (ListenerManager.getSetCellListener() != null) {
            ListenerManager.getSetCellListener().onResult(success);
        }
    }
}
