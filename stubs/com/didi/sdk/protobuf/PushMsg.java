// Push SDK stand-in: an app push message, its payload type, payload and push id.
package com.didi.sdk.protobuf;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;
import okio.ByteString;

import static com.squareup.wire.Message.Datatype.*;

public final class PushMsg extends Message {
  public static final Integer DEFAULT_TYPE = 0;
  public static final ByteString DEFAULT_PAYLOAD = ByteString.EMPTY;
  public static final Long DEFAULT_P_ID = 0L;

  @ProtoField(tag = 1, type = INT32)
  public final Integer type;

  @ProtoField(tag = 2, type = BYTES)
  public final ByteString payload;

  @ProtoField(tag = 3, type = INT64)
  public final Long p_id;

  public PushMsg(Integer type, ByteString payload, Long p_id) {
    this.type = type;
    this.payload = payload;
    this.p_id = p_id;
  }

  private PushMsg(Builder builder) {
    this(builder.type, builder.payload, builder.p_id);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof PushMsg)) return false;
    PushMsg o = (PushMsg) other;
    return equals(type, o.type)
        && equals(payload, o.payload)
        && equals(p_id, o.p_id);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = 0;
      result = result * 37 + (type != null ? type.hashCode() : 0);
      result = result * 37 + (payload != null ? payload.hashCode() : 0);
      result = result * 37 + (p_id != null ? p_id.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<PushMsg> {
    public Integer type;
    public ByteString payload;
    public Long p_id;

    public Builder() {
    }

    public Builder(PushMsg message) {
      super(message);
      if (message == null) return;
      this.type = message.type;
      this.payload = message.payload;
      this.p_id = message.p_id;
    }

    public Builder type(Integer type) {
      this.type = type;
      return this;
    }

    public Builder payload(ByteString payload) {
      this.payload = payload;
      return this;
    }

    public Builder p_id(Long p_id) {
      this.p_id = p_id;
      return this;
    }

    @Override
    public PushMsg build() {
      return new PushMsg(this);
    }
  }
}
