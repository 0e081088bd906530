package com.didi.payment.sign.server.bean;

/** What the sign screen explains about the contract. */
public class SignInfo {
}
