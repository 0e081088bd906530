/*
 * Singleton holding a copy-on-write set of GNSS measurement listeners and the latest route data
 * pushed to it. pushData replaces only what it is given: a null or empty array, or a route id of
 * -1, keeps the stored value, so a push of bytes alone leaves the route ids as they were. The
 * volatile fields let other threads read each replacement without locking, and getListeners
 * returns a copy.
 */
package xx;

import com.didichuxing.bigdata.dp.locsdk.gnss.GnssMeasurementsListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * GNSS 观测监听器的登记，以及导航下发的路线与诱导数据
 */
public class GnssManager {
    private static final GnssManager INSTANCE = new GnssManager();
    private final CopyOnWriteArraySet<GnssMeasurementsListener> listeners = new CopyOnWriteArraySet<>();
    public volatile byte[] rgBytes = new byte[0];
    public volatile long[] routeIds = new long[0];
    public volatile long currentRouteId = -1;

    public static GnssManager getInstance() {
        return INSTANCE;
    }

    public void addListener(GnssMeasurementsListener listener) {
        listeners.add(listener);
    }

    public void removeListener(GnssMeasurementsListener listener) {
        listeners.remove(listener);
    }

    public List<GnssMeasurementsListener> getListeners() {
        return new ArrayList<>(listeners);
    }

    /**
     * 路线数据与诱导数据二选一下发：未用的一项为空数组（当前路线为 -1）
     */
    public synchronized void pushData(byte[] data, long[] allRouteIds, long currentRouteId) {
        if (data != null && data.length > 0) {
            rgBytes = data;
        }
        if (allRouteIds != null && allRouteIds.length > 0) {
            routeIds = allRouteIds;
        }
        if (currentRouteId != -1) {
            this.currentRouteId = currentRouteId;
        }
    }
}
