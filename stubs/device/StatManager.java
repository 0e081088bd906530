// Stand-in for the voice client's usage statistics (the voice engine is not rebuilt): it counts what it records.
package device;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class StatManager {

    private static StatManager instance;

    private final Map<Integer, Integer> counts = new HashMap<>();

    public static synchronized StatManager getInstance(Context context) {
        if (instance == null) {
            instance = new StatManager();
        }
        return instance;
    }

    public synchronized void record(int type, int count) {
        Integer old = counts.get(type);
        counts.put(type, (old == null ? 0 : old) + count);
    }

    public synchronized int getCount(int type) {
        Integer count = counts.get(type);
        return count == null ? 0 : count;
    }
}
