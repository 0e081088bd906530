package com.didi.sdk.foundation.protobuf;

import com.squareup.wire.ProtoEnum;

/** Message types of the push link (the outer type of what the server sends). */
public enum MsgType implements ProtoEnum {
  kMsgTypeAppPushMessageReq(256),
  kMsgTypeCdntSvrDownReq(257);

  private final int value;

  MsgType(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }
}
