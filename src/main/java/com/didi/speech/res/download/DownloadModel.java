package com.didi.speech.res.download;

/**
 * One downloadable speech resource of the remote config list.
 */
public class DownloadModel {
    public String type;
    public int version;
    public String url;

    @Override
    public String toString() {
        return "DownloadModel{type=" + type + ", version=" + version + ", url=" + url + "}";
    }
}
