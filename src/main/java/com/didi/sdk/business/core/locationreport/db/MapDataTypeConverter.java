/*
 * Room type converter that stores MapTrackExtraPointData as a protobuf byte array and parses it
 * back with Wire. A null object is written as an empty array, and an empty, null or unparseable
 * array reads back as null, so null survives a round trip.
 */
package com.didi.sdk.business.core.locationreport.db;

import androidx.room.TypeConverter;

import com.didi.mapbizinterface.protobuf.MapTrackExtraPointData;
import com.squareup.wire.Wire;

public final class MapDataTypeConverter {

    private MapDataTypeConverter() {
    }

    @TypeConverter
    public static byte[] toBytes(MapTrackExtraPointData mapData) {
        return mapData == null ? new byte[0] : mapData.toByteArray();
    }

    @TypeConverter
    public static MapTrackExtraPointData fromBytes(byte[] bytes) {
        if (bytes == null || bytes.length == 0) {
            return null;
        }
        Wire wire = new Wire();
        try {
            return wire.parseFrom(bytes, MapTrackExtraPointData.class);
        } catch (Exception e) {
            return null;
        }
    }
}
