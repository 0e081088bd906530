/*
 * Room DAO for the track table. It inserts rows, reads rows per phone either as a batch capped by
 * limit or as only the newest by id, and deletes rows up to an id cutoff or all at once.
 * deleteUntil ignores phone and removes every row with an id at or below the cutoff.
 */
package com.didi.sdk.business.core.locationreport.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

@Dao
public interface TrackDao {
    long NO_ID = -1L;

    @Insert
    long[] insertAll(List<Track> track);

    @Insert
    long insert(Track track);

    @Query("SELECT * FROM track  WHERE phone == :phone LIMIT :limit")
    List<Track> getTracksByPhone(String phone, long limit);

    @Query("DELETE  FROM track WHERE id <= :lastOldestId")
    int deleteUntil(long lastOldestId);

    @Query("SELECT * FROM track  WHERE phone == :phone ORDER BY id DESC LIMIT 1")
    Track getLatestTrack(String phone);

    @Query("DELETE  FROM track")
    int clear();
}
