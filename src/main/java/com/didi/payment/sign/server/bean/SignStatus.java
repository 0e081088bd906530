package com.didi.payment.sign.server.bean;

/** Contract state the sign screen shows. */
public class SignStatus {
}
