package com.didi.thirdpartylogin.base.onekey;

/**
 * The phone number the carrier reports for this device, as AbsOneKeyLogin fetched it.
 */
public class OneKeyPhoneModel {
}
