/*
 * Fixed build and identity constants for the voice assistant module: API version, version code and
 * name, app type, release build flags, and the base URLs for its hosts.
 */
package com.didi.map.sdk.assistant;

/**
 * 小滴配置
 */
public final class AssistantConfig {

  public static final String CHANNEL = "";
  public static final String API_VERSION = "1.0";
  public static final int VERSION_CODE = 1;
  /**
   * VersionLogger writes this value, together with APP_TYPE, to the assistant log.
   */
  public static final String VERSION_NAME = "0.0.511.1";

  public static final String PACKAGE_NAME = "com.didi.map.sdk.assistant";

  public static final String APP_TYPE = "driver";

  public static final String BUILD_TYPE = "release";
  public static final boolean DEBUG = false;

  public static final String HOST_URL = "https://poi.map.example";
  public static final String POI_HOST_URL = "https://poi.map.example";
}
