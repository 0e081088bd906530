package com.didi.mapbizinterface.protobuf;

import com.squareup.wire.Message;

/** The map's extra data of one track point, stored with the track as protobuf bytes. */
public final class MapTrackExtraPointData extends Message {

  public MapTrackExtraPointData() {
  }

  private MapTrackExtraPointData(Builder builder) {
    this();
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object other) {
    return other == this || other instanceof MapTrackExtraPointData;
  }

  @Override
  public int hashCode() {
    return 0;
  }

  public static final class Builder extends Message.Builder<MapTrackExtraPointData> {

    public Builder() {
    }

    @Override
    public MapTrackExtraPointData build() {
      return new MapTrackExtraPointData(this);
    }
  }
}
