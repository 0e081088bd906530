/*
 * Wire protobuf message without declared fields. The nested Builder builds it through the private
 * constructor, which chains to the public one and then calls setBuilder so the Message base can
 * hold unknown fields.
 */
package com.didi.sdk.foundation.protobuf;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** The order was taken by another driver. */
public final class OspreyOrderStrivedReq extends Message {

  public OspreyOrderStrivedReq() {
  }

  private OspreyOrderStrivedReq(Builder builder) {
    this();
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof OspreyOrderStrivedReq)) return false;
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

  public static final class Builder extends Message.Builder<OspreyOrderStrivedReq> {

    public Builder() {
    }

    public Builder(OspreyOrderStrivedReq message) {
      super(message);
      if (message == null) return;
    }

    /**
     * Each call returns a new instance, and the builder is left as it was for further builds.
     */
    @Override
    public OspreyOrderStrivedReq build() {
      return new OspreyOrderStrivedReq(this);
    }
  }
}
