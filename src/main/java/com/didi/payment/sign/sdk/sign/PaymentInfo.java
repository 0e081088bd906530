package com.didi.payment.sign.sdk.sign;

/** The payment a contract is signed for. */
public class PaymentInfo {
}
