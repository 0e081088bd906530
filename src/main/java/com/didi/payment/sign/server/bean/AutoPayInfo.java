package com.didi.payment.sign.server.bean;

/** The auto-pay setting offered with the contract. */
public class AutoPayInfo {
}
