/*
 * Wire protobuf message with no declared fields, made by the nested Builder or the public
 * no-argument constructor. The private constructor hands the builder to setBuilder so the Message
 * base can keep unknown fields. equals and hashCode ignore those fields, so all instances are
 * equal and hash to 0.
 */
package com.didi.sdk.foundation.protobuf;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** CDNT notice. */
public final class CdntSvrDownReq extends Message {

  public CdntSvrDownReq() {
  }

  private CdntSvrDownReq(Builder builder) {
    this();
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof CdntSvrDownReq)) return false;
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

  public static final class Builder extends Message.Builder<CdntSvrDownReq> {

    public Builder() {
    }

    public Builder(CdntSvrDownReq message) {
      super(message);
      if (message == null) return;
    }

    @Override
    public CdntSvrDownReq build() {
      return new CdntSvrDownReq(this);
    }
  }
}
