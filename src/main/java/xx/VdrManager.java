/*
 * Singleton tracking VDR sensor listeners. A new listener is also added to SensorCollector, which
 * starts the sensors for its first listener, and is then told onAgentReady; removal detaches it
 * from the collector. A duplicate add or an unknown removal does nothing.
 */
package xx;

import com.didi.flp.v3.VdrSensorListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

import sensor.SensorCollector;

/**
 * VDR 传感器监听器的登记：登记后接入传感器采集并通知 onAgentReady
 */
public class VdrManager {
    private static final VdrManager INSTANCE = new VdrManager();
    private final CopyOnWriteArraySet<VdrSensorListener> listeners = new CopyOnWriteArraySet<>();

    protected VdrManager() {
    }

    public static VdrManager getInstance() {
        return INSTANCE;
    }

    public void registerListener(VdrSensorListener listener) {
        if (listeners.add(listener)) {
            SensorCollector.getInstance().addListener(listener);
            listener.onAgentReady();
        }
    }

    public void unregisterListener(VdrSensorListener listener) {
        if (listeners.remove(listener)) {
            SensorCollector.getInstance().removeListener(listener);
        }
    }

    public List<VdrSensorListener> getListeners() {
        return new ArrayList<>(listeners);
    }
}
