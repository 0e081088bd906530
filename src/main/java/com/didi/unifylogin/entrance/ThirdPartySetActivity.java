package com.didi.unifylogin.entrance;

/** Lists the third-party accounts bound to the user. */
public class ThirdPartySetActivity extends LoginScreenActivity {
    @Override
    protected void report(boolean success) {
    }
}
