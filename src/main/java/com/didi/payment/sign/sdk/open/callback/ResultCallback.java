/*
 * Callback that reports the outcome of a sign or cancel request as a numeric code, an error number
 * string and a message.
 */
package com.didi.payment.sign.sdk.open.callback;

/**
 * 签约或解约结果回调
 */
public interface ResultCallback {

    void onResult(int code ,String errno, String errMsg);
}
