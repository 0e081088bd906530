/*
 * Receives the outcome of a phone-number fetch and says which scene made the request.
 */
package com.didi.thirdpartylogin.base.onekey;

public interface OnGetPhoneListener {

    void onSuccess(OneKeyPhoneModel phoneModel);

    void onError(String error);

    void onFail();

    RequestOneKeyScene getScene();
}
