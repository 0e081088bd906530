/*
 * Builds the Room database on first use and hands its DAO to callers on any thread.
 */
package com.didi.sdk.business.core.locationreport.db;

import android.content.Context;

import androidx.room.Room;

import com.didi.sdk.business.api.ContextHolder;

/** Opens the track database once and hands out its DAO. */
public final class TrackManager {

    private static final String DB_NAME = "location_report_track.db";

    private static volatile TrackDatabase sDatabase;

    private TrackManager() {
    }

    /**
     * Synchronized, so two threads arriving together cannot open two databases.
     */
    public static synchronized void initialize() {
        if (sDatabase == null) {
            Context context = ContextHolder.getContext();
            sDatabase = Room.databaseBuilder(context, TrackDatabase.class, DB_NAME).build();
        }
    }

    public static TrackDao getTrackDao() {
        // The check runs on every call, so the DAO is usable even if nobody called initialize
        // first.
        initialize();
        return sDatabase.trackDao();
    }
}
