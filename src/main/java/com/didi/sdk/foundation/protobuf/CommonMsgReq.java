/*
 * Wire protobuf message with two optional fields: tag 1 is an int32 type and tag 2 is a string.
 * Both fields are public and final, and they stay null when not set. The Builder collects them,
 * and build passes them through the private constructor, which also calls setBuilder so the
 * Message base keeps unknown fields. equals and hashCode compare and mix only these two declared
 * fields.
 */
package com.didi.sdk.foundation.protobuf;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.*;

/** Common push: a business type and its JSON text. */
public final class CommonMsgReq extends Message {
  /**
   * These are the defaults a reader substitutes through Wire.get when a field is null; the
   * constructors never fill them in.
   */
  public static final Integer DEFAULT_RECOMMOND_TYPE = 0;
  public static final String DEFAULT_RECOMMOND_MSG = "";

  @ProtoField(tag = 1, type = INT32)
  public final Integer recommond_type;

  @ProtoField(tag = 2, type = STRING)
  public final String recommond_msg;

  public CommonMsgReq(Integer recommond_type, String recommond_msg) {
    this.recommond_type = recommond_type;
    this.recommond_msg = recommond_msg;
  }

  private CommonMsgReq(Builder builder) {
    this(builder.recommond_type, builder.recommond_msg);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof CommonMsgReq)) return false;
    CommonMsgReq o = (CommonMsgReq) other;
    return equals(recommond_type, o.recommond_type)
        && equals(recommond_msg, o.recommond_msg);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = 0;
      // Fields are mixed in tag order, with null counting as 0: type 2 and a null message give
      // 0*37+2 = 2, then 2*37+0 = 74.
      result = result * 37 + (recommond_type != null ? recommond_type.hashCode() : 0);
      result = result * 37 + (recommond_msg != null ? recommond_msg.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<CommonMsgReq> {
    public Integer recommond_type;
    public String recommond_msg;

    public Builder() {
    }

    public Builder(CommonMsgReq message) {
      super(message);
      if (message == null) return;
      this.recommond_type = message.recommond_type;
      this.recommond_msg = message.recommond_msg;
    }

    public Builder recommond_type(Integer recommond_type) {
      this.recommond_type = recommond_type;
      return this;
    }

    public Builder recommond_msg(String recommond_msg) {
      this.recommond_msg = recommond_msg;
      return this;
    }

    @Override
    public CommonMsgReq build() {
      return new CommonMsgReq(this);
    }
  }
}
