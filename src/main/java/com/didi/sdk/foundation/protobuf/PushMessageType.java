/*
 * Protobuf enum naming the payload kinds of a push message, numbered 1 to 12. getValue returns the
 * number that listeners compare with the type field of PushMsg.
 */
package com.didi.sdk.foundation.protobuf;

import com.squareup.wire.ProtoEnum;

/** Payload types of an app push message (PushMsg.type). */
public enum PushMessageType implements ProtoEnum {
  /**
   * Each number is matched against the received one, so renumbering a constant makes its listener
   * skip those messages.
   */
  kPushMessageTypeCommonMsgReq(1),
  kPushMessageTypeHhCommonMsgReq(2),
  kPushMessageTypeUnifyReq(3),
  kPushMessageTypeDmcReq(4),
  kPushMessageTypeOrderRealtimeFeeReqV2(5),
  kPushMessageTypeTravelRealtimeFeeReqV2(6),
  kPushMessageTypeDriverNewOrderComingReq(7),
  kPushMessageTypeDriverOrderCancelledReq(8),
  kPushMessageTypeOspreyOrderStriveFailReq(9),
  kPushMessageTypeOspreyOrderStriveSuccReq(10),
  kPushMessageTypeOspreyOrderStrivedReq(11),
  kPushMessageTypeDriverMsgPayReq(12);

  private final int value;

  PushMessageType(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }
}
