/*
 * Work moves across three threads: start and stop register and drop the location and sensor
 * listeners, sensor callbacks refresh the shared reading arrays, and location callbacks build each
 * Track on the SDK's thread. Every store write and upload then runs in order on one single-thread
 * worker. A successful send deletes the sent rows, drops the sent filter orders and notifies the
 * service's report listeners. A failed send keeps both, so the next fix or flush resends them.
 * Call start before fixes are wanted; pause drops fixes but keeps the listeners until stop.
 */
package com.didi.sdk.business.core.locationreport;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.didi.sdk.business.api.LocationConfig;
import com.didi.sdk.business.api.LocationInfo;
import com.didi.sdk.business.api.UserInfo;
import com.didi.sdk.business.core.broadorder.api.model.FilterOrderI;
import com.didi.sdk.business.core.locationreport.api.LocationReportBusinessService;
import com.didi.sdk.business.core.locationreport.api.interfaces.IReportListener;
import com.didi.sdk.business.core.locationreport.db.Track;
import com.didi.sdk.business.core.locationreport.db.TrackDao;
import com.didi.sdk.business.core.locationreport.db.TrackManager;
import com.didi.sdk.business.core.locationreport.utils.LocationReportTrackUtil;
import com.didi.sdk.foundation.push.didi.DiPushCenter;
import com.didi.sdk.foundation.tools.SensorReading;
import com.didi.sdk.tpush.protobuf.BinaryMsg;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationListener;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationUpdateOption;
import com.didichuxing.bigdata.dp.locsdk.ErrInfo;
import com.didichuxing.bigdata.dp.locsdk.impl.v3.DIDILocationManagerImpl;
import com.google.gson.Gson;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okio.ByteString;

/**
 * The location collector of the report service. While reporting runs and is not paused, each fix of
 * the location SDK becomes a Track (with the latest motion-sensor reading, the current order, the
 * driver's phone and the biz status) in the track store; the stored tracks go up the push link in
 * batches of at most DEFAULT_UPLOAD_LOCATION_MAX_NUMBER, with the filter orders waiting to be
 * reported, and the sent rows are deleted. The store is only touched on the collector's own thread.
 */
public final class CollectLocationInfoManager {

    /**
     * The one collector; every caller shares its state and its worker thread.
     */
    private static final CollectLocationInfoManager INSTANCE = new CollectLocationInfoManager();

    /**
     * These flags are volatile because location callbacks, the worker and outside callers read
     * them without a lock.
     */
    private volatile boolean running;
    private volatile boolean paused;
    private volatile int bizStatus;
    /**
     * Guarded by its own monitor: reportFilterOrder adds from any thread, upload copies and
     * removes on the worker, and stop clears it.
     */
    private final List<Map<String, Object>> pendingOrders = new ArrayList<>();
    private final FilterOrderManager filterOrderManager = new FilterOrderManager();
    /**
     * A single thread runs tasks one at a time in submission order, so an insert and the upload
     * that follows never overlap another upload.
     */
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private final Gson gson = new Gson();
    /**
     * The location manager that accepted the listener; null when nothing is registered or the last
     * request returned non-zero.
     */
    private DIDILocationManagerImpl requestedFrom;
    /**
     * Non-null exactly while the sensor listener is registered through start.
     */
    private SensorManager sensorManager;
    /**
     * The latest readings; both arrays are guarded by the acceleration monitor, so collect copies
     * all six values as one snapshot.
     */
    private final float[] acceleration = new float[3];
    private final float[] orientation = new float[3];

    private final DIDILocationListener locationListener = new DIDILocationListener() {
        @Override
        public void onLocationChanged(DIDILocation fix) {
            collect(fix);
        }

        @Override
        public void onLocationError(int errNo, ErrInfo errInfo) {
            // Only the error number is logged; no track is stored for the error.
            LocationReportBusinessServiceProviderImpl.log("location error " + errNo);
        }

        @Override
        public void onStatusUpdate(String name, int status, String desc) {
        }
    };

    private final SensorEventListener sensorListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            synchronized (acceleration) {
                // Only linear acceleration and orientation sensors are registered, so every other
                // event here is an orientation reading.
                float[] target = event.sensor.getType() == Sensor.TYPE_LINEAR_ACCELERATION ? acceleration : orientation;
                // Only the first three values are kept.
                System.arraycopy(event.values, 0, target, 0, 3);
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };

    public static CollectLocationInfoManager getInstance() {
        return INSTANCE;
    }

    /** The filter orders' matcher: its listeners give the report model of each filter order. */
    public FilterOrderManager getFilterOrderManager() {
        return filterOrderManager;
    }

    /**
     * Synchronized with stop. Calling it again only clears paused, because both registrations
     * below are guarded.
     */
    public synchronized void start() {
        running = true;
        paused = false;
        LocationConfig config = LocationInfo.getInstance().getConfig();
        DIDILocationManagerImpl manager = DIDILocationManagerImpl.getInstance(config.getApp());
        // once per location SDK: asking again would hand each fix twice
        if (manager != requestedFrom) {
            DIDILocationUpdateOption option = manager.getUpdateOption();
            option.setBusinessKey(config.getBizType());
            // A return of 0 means accepted. Any other value leaves requestedFrom null, so the next
            // start asks again.
            requestedFrom = manager.requestLocationUpdates(locationListener, option) == 0 ? manager : null;
        }
        // A sensor type the device lacks is skipped, and its array keeps its last values, zero if
        // never set.
        if (sensorManager == null) {
            sensorManager = (SensorManager) config.getApp().getSystemService(Context.SENSOR_SERVICE);
            for (int type : new int[]{Sensor.TYPE_LINEAR_ACCELERATION, Sensor.TYPE_ORIENTATION}) {
                Sensor sensor = sensorManager.getDefaultSensor(type);
                if (sensor != null) {
                    sensorManager.registerListener(sensorListener, sensor, SensorManager.SENSOR_DELAY_NORMAL);
                }
            }
        }
        LocationReportBusinessServiceProviderImpl.log("collect start");
    }

    /**
     * Drops the listeners and the waiting filter orders. Tracks already stored stay in the
     * database and go up on a later upload.
     */
    public synchronized void stop() {
        running = false;
        paused = false;
        if (requestedFrom != null) {
            requestedFrom.removeLocationListener(locationListener);
            requestedFrom = null;
        }
        if (sensorManager != null) {
            sensorManager.unregisterListener(sensorListener);
            sensorManager = null;
        }
        // The clear runs under the same lock as upload's copy and removal.
        synchronized (pendingOrders) {
            pendingOrders.clear();
        }
        LocationReportBusinessServiceProviderImpl.log("collect stop");
    }

    /**
     * Listeners stay registered; collect drops each fix until start runs again. Uploads through
     * flush still go out.
     */
    public void pause() {
        paused = true;
    }

    /**
     * The status is stamped on every later track and filter order, not on those already taken.
     */
    public void updateBizStatus(int statusValue) {
        bizStatus = statusValue;
    }

    /** Keeps the order, with the current biz status and its report model, for the next report. */
    public void reportFilterOrder(FilterOrderI order) {
        // A null order is dropped silently.
        if (order == null) {
            return;
        }
        // The entry freezes the biz status and report model as they are at this call.
        Map<String, Object> entry = new HashMap<>();
        entry.put(LocationReportConstants.PARAMS_OID, order.getOrderId());
        entry.put("biz_status", bizStatus);
        entry.put("report_model", filterOrderManager.findFilterReport(order));
        synchronized (pendingOrders) {
            pendingOrders.add(entry);
        }
    }

    /** Sends what is pending now: the stored tracks and the filter orders. */
    public void flush() {
        // Queued behind any pending inserts, so tracks stored just before are in the batch. It
        // runs even when paused or stopped.
        worker.execute(this::upload);
    }

    public boolean isRunning() {
        return running && !paused;
    }

    public int getBizStatus() {
        return bizStatus;
    }

    /**
     * Runs on the location SDK's callback thread. The track is built here, and only the database
     * work goes to the worker.
     */
    private void collect(DIDILocation fix) {
        if (!isRunning()) {
            return;
        }
        // A missing or invalid fix is counted as an empty-location error and not stored.
        if (fix == null || !fix.isValid()) {
            LocationReportTrackUtil.trackLocReportErr(LocationReportTrackUtil.ERR_TYPE_LOC_EMPTY);
            return;
        }
        Track track = new Track();
        track.locationData = Track.LocationData.fromDidiLocation(fix);
        // Read under the lock the sensor callback writes under, so a concurrent event cannot
        // half-update the snapshot.
        synchronized (acceleration) {
            track.sensorData = Track.SensorData.fromSensorReading(new SensorReading(acceleration[0], acceleration[1],
                    acceleration[2], orientation[0], orientation[2], orientation[1]));
        }
        track.orderData = Track.OrderData.fromCurrentOrder();
        track.phone = UserInfo.getInstance().getPhone();
        track.bizStatus = bizStatus;
        // Insert and upload share one task, so the new row is in the batch that upload reads.
        worker.execute(() -> {
            TrackManager.getTrackDao().insert(track);
            upload();
        });
    }

    /** On the worker: one batch of stored tracks, with the waiting filter orders, up the push link. */
    private void upload() {
        TrackDao dao = TrackManager.getTrackDao();
        // At most DEFAULT_UPLOAD_LOCATION_MAX_NUMBER rows of the current phone per message;
        // further rows wait for later uploads.
        List<Track> tracks = dao.getTracksByPhone(UserInfo.getInstance().getPhone(),
                LocationReportConstants.DEFAULT_UPLOAD_LOCATION_MAX_NUMBER);
        List<Map<String, Object>> orders;
        synchronized (pendingOrders) {
            // The lock is held only for the copy, not during the send. Orders added meanwhile stay
            // for the next upload.
            orders = new ArrayList<>(pendingOrders);
        }
        // With no tracks and no orders, no message is built or sent.
        if (tracks.isEmpty() && orders.isEmpty()) {
            return;
        }
        Map<String, Object> body = new HashMap<>();
        body.put(LocationReportConstants.PARAM_COLLECT_INFO, tracks);
        body.put("filter_orders", orders);
        // The body goes out as UTF-8 JSON in a binary push message of type REQ_UP_BASIC_INFO.
        BinaryMsg msg = new BinaryMsg.Builder().type(LocationReportConstants.REQ_UP_BASIC_INFO)
                .payload(ByteString.encodeUtf8(gson.toJson(body))).build();
        try {
            // the sequence id stays 0 when the link did not take the message
            if (DiPushCenter.sendBinaryMsg(LocationReportConstants.REQ_UP_BASIC_INFO, msg).equals(BigInteger.ZERO)) {
                // The error type records whether the push link was connected when the send was
                // refused. Returning keeps the rows and orders for the next try.
                LocationReportTrackUtil.trackLocReportErr(DiPushCenter.INSTANCE.isConnected()
                        ? LocationReportTrackUtil.ERR_TYPE_REPORT_FAIL_WITH_PUSH_CONNECTED
                        : LocationReportTrackUtil.ERR_TYPE_REPORT_FAIL_WITH_PUSH_DISCONNECTED);
                return;
            }
        } catch (RuntimeException e) {
            // A thrown send also keeps everything for the next upload, after logging and counting
            // the error.
            LocationReportBusinessServiceProviderImpl.logError("loc-report", "report failed", e);
            LocationReportTrackUtil.trackLocReportErr(LocationReportTrackUtil.ERR_TYPE_REPORT_EXCEPTION);
            return;
        }
        // deleteUntil gets the highest primaryId sent: ids 5, 7 and 6 give 7. With no tracks it
        // gets NO_ID.
        long lastId = TrackDao.NO_ID;
        for (Track track : tracks) {
            lastId = Math.max(lastId, track.primaryId);
        }
        dao.deleteUntil(lastId);
        synchronized (pendingOrders) {
            // Removes just the entries this message carried. Entries added after the copy stay
            // queued.
            pendingOrders.removeAll(orders);
        }
        // After a success the error counter starts over.
        LocationReportTrackUtil.resetLocReportErrCount();
        // Listeners hear of every successful send, whether it carried tracks, orders or both.
        List<IReportListener> listeners = LocationReportBusinessService.getInstance().getReportListeners();
        if (listeners != null) {
            for (IReportListener listener : listeners) {
                listener.onReport();
            }
        }
    }
}
