package com.didi.sdk.business.core.locationreport.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

/** The location-report database: the tracks not yet uploaded. */
@Database(entities = {Track.class}, version = 1, exportSchema = false)
@TypeConverters(MapDataTypeConverter.class)
public abstract class TrackDatabase extends RoomDatabase {
    public abstract TrackDao trackDao();
}
