package com.didi.speech.res.download;

/**
 * One downloadable speech resource of the remote config list.
 */
public class DownloadModel {
    public String type;
    public int version;
    public String url;
    /** MD5 (hex) of the file; when given, a download must match it. */
    public String md5;

    @Override
    public String toString() {
        return "DownloadModel{type=" + type + ", version=" + version + ", url=" + url + ", md5=" + md5 + "}";
    }
}
