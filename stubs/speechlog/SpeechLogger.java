// Stand-in for the speech SDK's logger (the speech engine is not rebuilt).
package speechlog;

import android.util.Log;

public class SpeechLogger {
    private static volatile boolean enabled;

    public static void setEnabled(boolean on) {
        enabled = on;
    }

    public static void log(String msg) {
        if (enabled) {
            Log.i("SpeechLogger", msg);
        }
    }
}
