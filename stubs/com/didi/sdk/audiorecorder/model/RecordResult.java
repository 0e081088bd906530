// Stand-in for the recorder SDK's record of one finished audio slice.
package com.didi.sdk.audiorecorder.model;

public class RecordResult {
    private final String filePath;
    private final String fileName;
    private final long startTime;
    private final long endTime;
    private final String orderId;
    private final String extraInfo;

    public RecordResult(String filePath, String fileName, long startTime, long endTime, String orderId, String extraInfo) {
        this.filePath = filePath;
        this.fileName = fileName;
        this.startTime = startTime;
        this.endTime = endTime;
        this.orderId = orderId;
        this.extraInfo = extraInfo;
    }

    public String filePath() { return filePath; }

    public String fileName() { return fileName; }

    public long startTime() { return startTime; }

    public long endTime() { return endTime; }

    public long duration() { return endTime - startTime; }

    public String orderId() { return orderId; }

    public String extraInfo() { return extraInfo; }

    @Override
    public String toString() {
        return "RecordResult{" + fileName + ", " + startTime + "-" + endTime + ", order=" + orderId + "}";
    }
}
