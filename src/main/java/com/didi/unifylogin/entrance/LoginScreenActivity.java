package com.didi.unifylogin.entrance;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * The plainest login screen: it shows its name and, when it closes, reports its outcome once
 * through the listener that ListenerManager holds for it. The sign-in flows themselves belong to
 * the sign-in service.
 */
public abstract class LoginScreenActivity extends Activity {
    private boolean reported;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText(getClass().getSimpleName());
        setContentView(title);
    }

    /** Reports to this screen's listener; success is false when the user leaves. */
    protected abstract void report(boolean success);

    protected final void finishWith(boolean success) {
        if (!reported) {
            reported = true;
            report(success);
        }
        super.finish();
    }

    @Override
    public void finish() {
        finishWith(false);
    }
}
