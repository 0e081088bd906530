package com.didi.thirdpartylogin;

/**
 * 构建时配置
 */
public final class BuildConfig {
    @Deprecated
    public static final String applicationId = "com.didi.thirdpartylogin";
    public static final String buildType = "release";
    public static final boolean debug = false;
    public static final String flavor = "";
    public static final int versionCode = 1;
    public static final String versionName = "1.0";
    public static final String libraryPackageName = "com.didi.thirdpartylogin";
}
