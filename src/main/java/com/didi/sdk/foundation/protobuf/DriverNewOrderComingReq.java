/*
 * Wire protobuf message with no declared fields, created through the nested Builder or the public
 * constructor. The private constructor passes the builder to setBuilder so the Message base can
 * keep unknown fields.
 */
package com.didi.sdk.foundation.protobuf;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** A new order is broadcast to the driver. */
public final class DriverNewOrderComingReq extends Message {

  public DriverNewOrderComingReq() {
  }

  private DriverNewOrderComingReq(Builder builder) {
    this();
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof DriverNewOrderComingReq)) return false;
    // Nothing is compared past the type check, so unknown fields never make two instances differ.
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

  public static final class Builder extends Message.Builder<DriverNewOrderComingReq> {

    public Builder() {
    }

    public Builder(DriverNewOrderComingReq message) {
      super(message);
      if (message == null) return;
    }

    @Override
    public DriverNewOrderComingReq build() {
      return new DriverNewOrderComingReq(this);
    }
  }
}
