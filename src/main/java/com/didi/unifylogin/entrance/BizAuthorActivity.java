package com.didi.unifylogin.entrance;

/** Asks a signed-in user to authorise the business line. */
public class BizAuthorActivity extends LoginScreenActivity {
    @Override
    protected void report(boolean success) {
    }
}
