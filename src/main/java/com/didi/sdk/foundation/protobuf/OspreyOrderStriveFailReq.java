/*
 * Wire protobuf message that declares no fields, so equality depends on its class alone. Instances
 * come from the public constructor or the Builder. The private constructor calls setBuilder so
 * unknown fields reach the Message base.
 */
package com.didi.sdk.foundation.protobuf;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** Striving for an order failed. */
public final class OspreyOrderStriveFailReq extends Message {

  public OspreyOrderStriveFailReq() {
  }

  private OspreyOrderStriveFailReq(Builder builder) {
    this();
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof OspreyOrderStriveFailReq)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = 0;
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<OspreyOrderStriveFailReq> {

    public Builder() {
    }

    public Builder(OspreyOrderStriveFailReq message) {
      super(message);
      // super takes over the source message's unknown fields; no declared field is left to copy
      // after it.
      if (message == null) return;
    }

    @Override
    public OspreyOrderStriveFailReq build() {
      return new OspreyOrderStriveFailReq(this);
    }
  }
}
