// Stand-in for the voice client's execution session (the voice recognition engine is not rebuilt).
package client;

import android.content.Context;

public class ExecSession {
    public final Context context;

    public ExecSession(Context context) {
        this.context = context;
    }
}
