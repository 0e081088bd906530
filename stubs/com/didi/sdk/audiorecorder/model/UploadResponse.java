// Stand-in for the recorder SDK's upload answer: errno 0 is success, retry asks for another try.
package com.didi.sdk.audiorecorder.model;

public class UploadResponse {
    public int errno;
    public String errmsg;
    public int retry;
}
