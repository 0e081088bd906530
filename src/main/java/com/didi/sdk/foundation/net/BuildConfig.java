package com.didi.sdk.foundation.net;

public final class BuildConfig {
  public static final boolean DEBUG_ENABLED  = false;
  
  public static final String  FLAVOR         = "hh";
  public static final String  BUILD_TYPE     = "release";
  public static final String  BRAND          = "kf";

  public static final String PACKAGE_NAME = "com.didi.sdk.foundation.net";
}
