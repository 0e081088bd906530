/*
 * Single-method callback that receives an ApiResponse.
 */
package com.didi.safety.shannon.net.response;

public interface ResponseCallback {
    void onResponse(ApiResponse response);
}
