/*
 * Protobuf enum with a single source, numbered 1; getValue gives that number.
 */
package com.didi.sdk.foundation.protobuf;

import com.squareup.wire.ProtoEnum;

/** Business source of the app. */
public enum SourceType implements ProtoEnum {
  SourceTypeHonghu(1);

  private final int value;

  SourceType(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }
}
