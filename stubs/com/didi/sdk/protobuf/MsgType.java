// Push SDK stand-in: message types the SDK itself reads.
package com.didi.sdk.protobuf;

import com.squareup.wire.ProtoEnum;

public enum MsgType implements ProtoEnum {
  kMsgTypeAppPushMessageReq(256);

  private final int value;

  MsgType(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }
}
