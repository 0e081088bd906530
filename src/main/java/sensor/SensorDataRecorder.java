/*
 * Thread-safe ring of the latest 500 samples: at the limit each record evicts the oldest, so the
 * 501st drops the first. getRecords returns a new list, so later records never change it, though
 * its arrays are the stored ones.
 */
package sensor;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

/**
 * 最近的传感器采样记录；类型：0 加速度，1 陀螺仪，2 气压，3 地磁，4 第二陀螺仪，5 方向
 */
public class SensorDataRecorder {
    private static final int MAX_RECORDS = 500;
    private static final SensorDataRecorder INSTANCE = new SensorDataRecorder();
    private final ArrayDeque<double[]> records = new ArrayDeque<>();

    public static SensorDataRecorder getInstance() {
        return INSTANCE;
    }

    public synchronized void record(float x, float y, float z, int type, long localTimeMs) {
        if (records.size() >= MAX_RECORDS) {
            records.removeFirst();
        }
        records.addLast(new double[]{x, y, z, type, localTimeMs});
    }

    /**
     * 每条记录为 {x, y, z, 类型, 本地时间}
     */
    public synchronized List<double[]> getRecords() {
        return new ArrayList<>(records);
    }
}
