/*
 * Fieldless Wire protobuf message, built by the nested Builder or the public constructor. The
 * private constructor's setBuilder call lets the Message base keep unknown fields.
 */
package com.didi.sdk.foundation.protobuf;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** Realtime fee of a travel. */
public final class TravelRealtimeFeeReqV2 extends Message {

  public TravelRealtimeFeeReqV2() {
  }

  private TravelRealtimeFeeReqV2(Builder builder) {
    this();
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof TravelRealtimeFeeReqV2)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // There is no field to mix in, so the cached value stays 0 and this branch runs on each call.
    int result = hashCode;
    if (result == 0) {
      result = 0;
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<TravelRealtimeFeeReqV2> {

    public Builder() {
    }

    public Builder(TravelRealtimeFeeReqV2 message) {
      super(message);
      if (message == null) return;
    }

    @Override
    public TravelRealtimeFeeReqV2 build() {
      return new TravelRealtimeFeeReqV2(this);
    }
  }
}
