package com.didi.thirdpartylogin.base.onekey;

/**
 * The scene an OnGetPhoneListener fetches the phone number for.
 */
public enum RequestOneKeyScene {
}
