/*
 * Holds the storage module's compile-time constants: a version code and name, several short string
 * tags, this module's package name and a boolean flag.
 */
package com.didi.sdk.foundation.storage;

/**
 * 存储模块常量
 */
public final class StorageConstants {

    /** 版本号 */
    public static final int VERSION_CODE = 1;
    /** 版本名称 */
    public static final String VERSION_NAME = "1.0";

    /**
     * KF_ALIAS is initialised from this field, so the two always hold the same string.
     */
    public static final String KF = "kf";
    public static final String KF_ARM_ALL = "kfArmAll";
    /** 别名 */
    public static final String KF_ALIAS = KF;
    public static final String HH_TAG = "hh";
    public static final String ARM_ALL = "armAll";
    public static final String RELEASE = "release";

    /** 当前模块包名 */
    public static final String PACKAGE_NAME = "com.didi.sdk.foundation.storage";
    public static final boolean ENABLED_FLAG = false;
}
