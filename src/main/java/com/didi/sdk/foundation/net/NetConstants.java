/*
 * Groups the fixed strings and numbers that the networking layer shares: a success error number,
 * the keys of common request parameters, the names of HTTP headers, and two plain values for map
 * provider and coordinate system. The nested interfaces only group these constants. Their fields
 * are implicitly public, static and final, so callers read them as compile-time constants.
 */
package com.didi.sdk.foundation.net;

/**
 * Network constants.
 */
public interface NetConstants {
  /**
   * SUCCESS_CODE is 0, so a zero error number is the success case.
   */
  interface ErrorNo {
    int SUCCESS_CODE  =  0;
  }

  /**
   * Each constant is the key a parameter is sent under, not its value. Some pairs name the same
   * idea under different spellings, such as "app_version" and "appversion", or "app_id" and
   * "appid". They are distinct keys, so changing one does not change the other.
   */
  interface CommonParams {
    public static final String LAT = "lat";
    public static final String LNG = "lng";
    public static final String DDFP = "ddfp";
    public static final String ACCESS_KEY_ID = "access_key_id";
    public static final String APP_ID = "app_id";
    public static final String APP_VERSION = "app_version";
    public static final String PLATFORM_TYPE = "platform_type";
    public static final String OS_TYPE = "os_type";
    public static final String DATA_TYPE = "datatype";
    public static final String IMEI = "imei";
    public static final String TOKEN = "token";
    public static final String TICKET = "ticket";
    public static final String ORIGIN_ID = "origin_id";
    public static final String OS = "os";
    public static final String MODEL = "model";
    public static final String APP_VERSION_CODE  = "app_version_code";
    public static final String APP_VERSION_STRING  = "appversion";
    public static final String BIZ_TYPE  = "biz_type";
    public static final String NETWORK_TYPE  = "network_type";
    public static final String UTC_OFFSET  = "utc_offset";
    public static final String LOCATION_COUNTRY  = "location_country";
    public static final String APP_NAME  = "app_name";
    public static final String CHANNEL  = "channel";
    public static final String LANG  = "lang";
    public static final String APP_VERSION_CODE_COMPACT  = "appversioncode";
    public static final String APP_ID_SHORT  = "appid";
    public static final String MAIN_APP_ID = "main_app_id";
    public static final String TERMINAL_ID = "terminal_id";
    public static final String ROLE = "role";
    public static final String MAP_TYPE = "map_type";
    public static final String MAP_TYPE_NAME = "maptype";
    public static final String DEVICE_ID = "deviceid";
    public static final String COUNTY_ID = "county_id";
    public static final String OS_VERSION = "os_version";
    public static final String MOBILE_TYPE = "mobile_type";
    public static final String PRODUCT_ID = "product_id";
    public static final String COMPANY_ID = "company_id";
    public static final String CITY_ID = "city_id";
    public static final String CASE_ID = "case_id";    
  }

  /**
   * These are header names. HTTP header names match without regard to case, so "Cityid" and
   * "cityid" name the same header.
   */
  interface HeaderParams {
    public static final String OMGID_HEADER = "didi-header-omgid";
    public static final String RID_HEADER = "didi-header-rid";
    public static final String CITY_ID_HEADER = "Cityid";
    public static final String MINSYS_HEADER = "Minsys";
  }

  /**
   * Unlike the keys above, these two are values.
   */
  public static final String MAP_PROVIDER = "soso";
  public static final String COORDINATE_SYSTEM = "wgs84";
}
