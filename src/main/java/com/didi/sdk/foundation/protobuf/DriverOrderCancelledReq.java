/*
 * Fieldless Wire protobuf message. Builder.build calls the private constructor, which chains to
 * the public one and then calls setBuilder so the Message base can carry over unknown fields from
 * the builder.
 */
package com.didi.sdk.foundation.protobuf;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** A broadcast order was cancelled. */
public final class DriverOrderCancelledReq extends Message {

  public DriverOrderCancelledReq() {
  }

  private DriverOrderCancelledReq(Builder builder) {
    this();
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof DriverOrderCancelledReq)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // With no fields the result stays 0, so this branch is taken on every call and 0 is returned.
    if (result == 0) {
      result = 0;
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<DriverOrderCancelledReq> {

    public Builder() {
    }

    public Builder(DriverOrderCancelledReq message) {
      super(message);
      if (message == null) return;
    }

    @Override
    public DriverOrderCancelledReq build() {
      return new DriverOrderCancelledReq(this);
    }
  }
}
