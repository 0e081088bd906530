/*
 * Compile-time build constants for the nav base module, with debug turned off.
 */
package com.didi.map.navbase;

public final class NavBaseConfig {
  public static final String BUILD_TYPE = "release";
  public static final boolean DEBUG = false;
  public static final String PACKAGE_NAME = "com.didi.map.navbase";
}
