/*
 * Mirrors StorageConstants for the api package with the same version, tag and flag values; only
 * PACKAGE_NAME differs, naming this package.
 */
package com.didi.sdk.foundation.storage.api;

public final class ApiConstants {

    /** 项目版本对应CODE */
    public static final int VERSION_CODE = 1;
    /** 项目版本对应NAME */
    public static final String VERSION_NAME = "1.0";
    /**
     * KF_ALIAS is initialised from this field, so the two always match.
     */
    public static final String KF = "kf";
    public static final String KF_ARM_ALL = "kfArmAll";
    /** 别名 */
    public static final String KF_ALIAS = KF;
    public static final String HH_TAG = "hh";
    public static final String ARM_ALL = "armAll";
    public static final String RELEASE = "release";

    public static final boolean ENABLED_FLAG = false;
    /** 当前模块包名 */
    public static final String PACKAGE_NAME = "com.didi.sdk.foundation.storage.api";
}
