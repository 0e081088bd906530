/*
 * Gathers string keys, file names, codes and limits shared across the tracker, grouped into nested
 * interfaces whose fields are implicitly public static final. In shown use, DriverSession appends
 * DRIVER_COUNTRY_KEY and DRIVER_COORDINATE_KEY to the driver id to build preference keys. It also
 * compares against HitchhikingBiz.BIZ_TYPE to choose its id prefix.
 */
package com.didichuxing.tracklib.dss;

/**
 * dss 相关常量
 */
public class SecurityConstants {
    //COMMON
    public static final String VERSION_TAG = "CJ-1.0.0"; // 版本号tag
    /**
     * A string, not an int, so it cannot be compared directly with the int codes below.
     */
    public static final String INVALID_VALUE = "-1";

    //sp
    public static final String DRIVER_NAME_KEY = "SP_DRIVER_NAME";
    public static final String DRIVER_INFO_KEY = "SP_DRIVER_INFO";
    /**
     * DriverSession appends this after the driver id and passes the result through
     * KeyUtils.buildKey, so each driver gets its own entry; changing it means earlier saved values
     * are no longer found.
     */
    public static final String DRIVER_COUNTRY_KEY = "SP_KEY_DRIVER_COUNTRY";
    public static final String DRIVER_COORDINATE_KEY = "SP_KEY_DRIVER_COORDINATE";

    //file and dir
    public static final String DEVICE_ID_FILE = "device_id.txt";
    public static final String BASE_DIR = "/security_tracker/";

    //charset
    public static final String CHARSET = "UTF-8";

    //device id
    public static final String DEVICE_ID_NAME = "device_id";
    public static final String DEVICE_ID_PROVIDER_SUFFIX = ".provider.securitytracker.deviceid";
    public static final String DEVICE_ID_COLUMN = "COLUMN_DEVICE_ID";

    //call record sp
    public static final String CALL_RECORD_KEY = "SP_CALL_RECORD";

    //warndata sp
    public static final String WARN_DATA_KEY = "SP_KEY_WARN_DATA";

    public static final String WARN_DATA_VERSION_KEY = "SP_KEY_WARN_DATA_VERSION";

    public static final String LAST_WARN_CITY_KEY = "SP_KEY_LAST_WARN_WARNING_CITY";

    public static final String EVENT_PHONE_KEY = "SP_EVENT_PHONE";
    public static final String EVENT_BACKGROUND_KEY = "SP_EVENT_BACKGROUND";

    //Config Key
    public interface ConfigKeys {

        /**
         * These string and int constants are compile-time constants that javac copies into each
         * caller, so a changed value reaches only code that is recompiled.
         */
        String GULF_CONFIG_KEY = "tracks_open_config_gulf_android";

        String NETWORK_CACHE_KEY = "enable_network_cache";

        String ENABLE_LOG_KEY = "enable_log";

        String COMMON_LIMIT_KEY = "omega_limit_common";

        String HEART_BEAT_LIMIT_KEY = "omega_limit_heart_beat";

        String SENSOR_MODEL_CONFIG_KEY = "tracks_sensor_model_config";

        String CONFIG_MAP_KEY = "tracks_open_config_map_android";

        String BIZ_CONFIG_KEY = "tracks_biz_config_android";

        String CONFIG_LIMIT_MAP_KEY = "tracks_config_limit_map";

        //分心免检
        String EXEMPT_DISTRACTION_KEY = "tracks_open_exempt_distraction";

        int CONFIG_LEVEL_1 = 1;
        int CONFIG_LEVEL_2 = 2;
        int CONFIG_LEVEL_4 = 4;
        /**
         * CONFIG_FLAG_A, CONFIG_FLAG_B and CONFIG_FLAG_C are all 1; 0x01 and 0x0001 are other
         * spellings of the same int.
         */
        int CONFIG_FLAG_A = 1;
        int CONFIG_FLAG_B = 0x01;
        int CONFIG_FLAG_C = 0x0001;
        /**
         * CONFIG_SIZE_32_B equals CONFIG_SIZE_32 below.
         */
        int CONFIG_SIZE_32_B = 32;
        int CONFIG_SIZE_64 = 64;
        int CONFIG_SIZE_128_B = 128;
        int CONFIG_SIZE_256 = 256;
        int CONFIG_SIZE_512 = 512;
        int CONFIG_SIZE_1024 = 1024;
        int CONFIG_SIZE_32 = 32;
        int CONFIG_SIZE_16 = 16;
        int CONFIG_SIZE_8 = 8;
    }

    //预警code
    public interface WarnCode {
        /**
         * Each name spells its value, e.g. CODE_NEG_100 is -100, so a value cannot change without
         * its name going stale.
         */
        int CODE_NEG_100 = -100;
        int CODE_0 = 0;
        int CODE_NEG_200 = -200;
        int CODE_200 = 200;
        int CODE_100 = 100;
    }

    public interface EventType {
        int CODE_0 = 0;
        int CODE_1 = 1;
        int CODE_2 = 2;
        int CODE_3 = 3;
        int CODE_4 = 4;
        int CODE_9 = 9;
    }

    public interface SourceCode {
        int CODE_1 = 1;
        int CODE_2 = 2;
    }

    public interface StatusCode {
        int CODE_1 = 1;
        int CODE_2 = 2;
    }

    public interface ActionType {
        int CODE_0 = 0;
        int CODE_1 = 1;
        int CODE_2 = 2;
        int CODE_3 = 3;
        int CODE_4 = 4;
        int CODE_5 = 5;
    }

    public interface LevelCode {
        int CODE_1 = 1;
        int CODE_2 = 2;
        int CODE_3 = 3;
    }

    public interface ResultCode {
        int CODE_NEG_1 = -1;
        int CODE_1 = 1;
        int CODE_2 = 2;
        int CODE_3 = 3;
        int CODE_4 = 4;
    }

    //上报状态
    public interface ReportState {

        /**
         * The states run without gaps from -2 to 4.
         */
        int CODE_NEG_2 = -2;

        int CODE_NEG_1 = -1;

        int CODE_0 = 0;

        int CODE_1 = 1;

        int CODE_2 = 2;

        int CODE_3 = 3;

        int CODE_4 = 4;
    }

    public interface HitchhikingBiz {
        /**
         * DriverSession adds the C prefix to the driver id only when this biz type comes with the
         * hitchhiking app source.
         */
        int BIZ_TYPE = 259;
    }

    //数据库实例配置
    public interface DatabaseConfig {
        String DATABASE_NAME = "security_tracker_database";
        String REQUESTS_TABLE_NAME = "security_tracker_requests";
    }

    //上传重试配置
    public interface RetryConfig {
        int TIMEOUT_MS = 5000;//5s
        /**
         * MIN_ATTEMPTS is below MAX_ATTEMPTS, giving a range of 3 to 10.
         */
        int MIN_ATTEMPTS = 3;
        int MAX_ATTEMPTS = 10;
    }

    //mmkv配置
    public interface MmkvConfig{
        String MMKV_NAME = "security_tracker_mmkv";
    }

}
