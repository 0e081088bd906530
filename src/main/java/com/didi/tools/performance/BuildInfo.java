/*
 * Compile-time build constants for this library: a release build with DEBUG set to false.
 */
package com.didi.tools.performance;

public final class BuildInfo {
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "com.didi.tools.performance";
    public static final String BUILD_TYPE = "release";
}
