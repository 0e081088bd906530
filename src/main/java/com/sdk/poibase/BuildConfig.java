package com.sdk.poibase;

public final class BuildConfig {
  public static final boolean IS_DEBUG = false;
  public static final String APPLICATION_ID = "com.sdk.poibase";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "5.0.0";
  public static final String BASE_URL = "https://poi.map.example";
  public static final String DEBUG_BASE_URL = "http://203.0.113.40:8095";
  public static final boolean LOG_ENABLED = false;
}
