/*
 * Room entity for the track table, with one row per recorded point. Each row combines location,
 * sensor and current-order data with the phone, biz status and optional map extra data. The three
 * nested classes are @Embedded, so their fields are flattened into columns of the same row under
 * their @ColumnInfo names. Each nested class has a factory that builds it from its live source
 * object. The protobuf column type is the one MapDataTypeConverter turns into bytes and back.
 */
package com.didi.sdk.business.core.locationreport.db;

import androidx.room.ColumnInfo;
import androidx.room.Embedded;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.didi.mapbizinterface.protobuf.MapTrackExtraPointData;
import com.didi.sdk.foundation.tools.SensorReading;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;

import orderholder.OrderHolder;
import ordermodel.CurrentOrder;

@Entity(tableName = "track")
public final class Track {
    /**
     * Values stored in flag_carpool: FLAG_SET for a carpool order, and FLAG_UNSET otherwise,
     * including when there is no current order.
     */
    public static final int FLAG_SET = 1;
    public static final int FLAG_UNSET = 0;

    // 默认值
    public static final int DEFAULT_FLAG = FLAG_UNSET;

    /**
     * A boxed Long, so a new row can leave it null and Room assigns the id on insert. TrackDao
     * deletes by id cutoff and finds the latest row by highest id.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    public Long primaryId;


    @Embedded
    public LocationData locationData;

    @Embedded
    public SensorData sensorData;

    @Embedded
    public OrderData orderData;

    /**
     * TrackDao filters rows by this column when reading tracks.
     */
    @ColumnInfo(name = "phone")
    public String phone;

    /** The report's biz status when the point was taken. */
    @ColumnInfo(name = "biz_status")
    public int bizStatus;

    @ColumnInfo(name = "map_extra_point_data")
    public MapTrackExtraPointData mapExtraPointData;

    public static final class LocationData {
        @ColumnInfo(name = "lat")
        public double latitude;

        @ColumnInfo(name = "lng")
        public double longitude;

        /**
         * 时间戳
         */
        @ColumnInfo(name = "timestamp")
        public long timestamp;

        @ColumnInfo(name = "provider")
        public String provider;

        @ColumnInfo(name = "direction")
        public double direction;

        /**
         * 精度
         */
        @ColumnInfo(name = "accuracy")
        public double accuracy;

        @ColumnInfo(name = "speed")
        public double speed;

        /**
         * Returns null for a null location. Bearing is stored in the direction column, and time is
         * copied unchanged into timestamp.
         */
        public static LocationData fromDidiLocation(DIDILocation location) {
            if (location == null) {
                return null;
            }
            LocationData info = new LocationData();
            info.latitude = location.getLatitude();
            info.longitude = location.getLongitude();
            info.timestamp = location.getTime();
            info.accuracy = location.getAccuracy();
            info.speed = location.getSpeed();
            info.direction = location.getBearing();
            info.provider = location.getProvider();
            return info;
        }
    }

    public static final class SensorData {
        /**
         * 线性 加速度 - x
         */
        @ColumnInfo(name = "accelerometer_x")
        public float accelerometerX;
        /**
         * 线性 加速度 - y
         */
        @ColumnInfo(name = "accelerometer_y")
        public float accelerometerY;
        /**
         * 线性 加速度 - z
         */
        @ColumnInfo(name = "accelerometer_z")
        public float accelerometerZ;

        /**
         * 方位角
         */
        @ColumnInfo(name = "orientation_yaw")
        public float orientationYaw;

        /**
         * 翻滚角
         */
        @ColumnInfo(name = "orientation_roll")
        public float orientationRoll;

        /**
         * 俯仰角
         */
        @ColumnInfo(name = "orientation_pitch")
        public float orientationPitch;

        /**
         * Unlike fromDidiLocation this has no null check, so reading must not be null or the first
         * getter call throws.
         */
        public static SensorData fromSensorReading(SensorReading reading) {
            SensorData sensor = new SensorData();
            sensor.accelerometerX = reading.getAccelerometerX();
            sensor.accelerometerY = reading.getAccelerometerY();
            sensor.accelerometerZ = reading.getAccelerometerZ();
            sensor.orientationYaw = reading.getOrientationYaw();
            sensor.orientationRoll = reading.getOrientationRoll();
            sensor.orientationPitch = reading.getOrientationPitch();
            return sensor;
        }
    }


    public static final class OrderData {
        @ColumnInfo(name = "order_status")
        public final int orderStatus;

        @ColumnInfo(name = "track_id")
        public String trackId;

        @ColumnInfo(name = "flag_carpool")
        public final int carpool;

        public OrderData(int orderStatus, String trackId, int carpool) {
            this.carpool = carpool;
            this.orderStatus = orderStatus;
            this.trackId = trackId;
        }

        /**
         * Reads the current order from OrderHolder at call time. With no current order the data is
         * status 0, a null trackId and FLAG_UNSET.
         */
        public static OrderData fromCurrentOrder() {
            CurrentOrder currentOrder = OrderHolder.getInstance().getStore().getCurrent();

            String trackId = null;
            int carpool = 0;
            int orderStatus = 0;
            if (currentOrder != null) {
                // For carpool orders the pooled track id is stored in place of the order's own
                // track id.
                trackId = currentOrder.isCarpool() ? currentOrder.getPooledTrackId() : currentOrder.getTrackId();
                carpool = currentOrder.isCarpool() ? FLAG_SET : FLAG_UNSET;
                orderStatus = currentOrder.getStatus();
            }
            return new OrderData(orderStatus, trackId, carpool);
        }
    }
}
