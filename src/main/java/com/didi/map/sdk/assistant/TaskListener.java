/*
 * Reports task progress, an error with its type, and the resulting file path and URL.
 */
package com.didi.map.sdk.assistant;

public interface TaskListener {
    void onProgress(long current, long total);

    void onError(Exception e, int type);

    void onResult(String filePath, String downloadUrl);
}
