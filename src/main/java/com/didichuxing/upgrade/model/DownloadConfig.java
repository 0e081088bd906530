package com.didichuxing.upgrade.model;

/** One APK download: full package or patch, with the md5 of each and the size needed. */
public class DownloadConfig {
    public String url;
    public String apkMd5;
    public String patchMd5;
    public boolean fullPackage;
    public long size;
}
