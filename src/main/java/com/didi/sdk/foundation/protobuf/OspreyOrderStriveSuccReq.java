/*
 * Empty Wire protobuf message: it has no fields of its own, and it is built by its Builder or the
 * public constructor. Going through the private constructor lets setBuilder pass unknown fields to
 * the Message base.
 */
package com.didi.sdk.foundation.protobuf;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** Striving for an order succeeded. */
public final class OspreyOrderStriveSuccReq extends Message {

  public OspreyOrderStriveSuccReq() {
  }

  private OspreyOrderStriveSuccReq(Builder builder) {
    this();
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    // Only the type is checked, so two instances are equal whatever unknown fields they hold.
    if (!(other instanceof OspreyOrderStriveSuccReq)) return false;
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

  public static final class Builder extends Message.Builder<OspreyOrderStriveSuccReq> {

    public Builder() {
    }

    public Builder(OspreyOrderStriveSuccReq message) {
      super(message);
      if (message == null) return;
    }

    @Override
    public OspreyOrderStriveSuccReq build() {
      return new OspreyOrderStriveSuccReq(this);
    }
  }
}
