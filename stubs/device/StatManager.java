// Stand-in for the voice client's usage statistics (the voice engine is not rebuilt): it keeps nothing.
package device;

import android.content.Context;

public class StatManager {

    private static StatManager instance;

    public static synchronized StatManager getInstance(Context context) {
        if (instance == null) {
            instance = new StatManager();
        }
        return instance;
    }

    public void record(int type, int count) {
    }
}
