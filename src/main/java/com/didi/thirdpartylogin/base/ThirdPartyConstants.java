/*
 * Names for the one-key login variants. They are compile-time constants, so callers copy the
 * values.
 */
package com.didi.thirdpartylogin.base;

public class ThirdPartyConstants {


    public final static String oneKeyMob = "oneKeyMob";
    public final static String oneKeyAli = "oneKeyAli";
    public final static String oneKeyCarrier = "oneKeyCL";
}
