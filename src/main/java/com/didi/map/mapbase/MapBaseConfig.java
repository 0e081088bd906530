/*
 * Compile-time build constants for the map base module: its flavor, release build type, package
 * name, and logging and debug both turned off.
 */
package com.didi.map.mapbase;

public final class MapBaseConfig {
  public static final String FLAVOR = "honghu";
  public static final String BUILD_TYPE = "release";
  public static final boolean LOG_ENABLED = false;
  public static final boolean DEBUG = false;
  public static final String PACKAGE_NAME = "com.didi.map.mapbase";
}
