/*
 * Adds separate hooks for success and for a user cancel on top of the plain result callback.
 */
package com.didi.payment.sign.sdk.open.callback;

/**
 * 签约或解约结果回调
 */
public interface SignCallback extends ResultCallback {

    void onSuccess();

    void onCancel();

}
