/*
 * Exercises the track DAO on an in-memory Room database. Inserting tracks returns their row ids,
 * and the by-phone and latest-track queries read back nested location and order data. deleteUntil
 * removes rows up to a given id, and clear empties the table. The type converter maps a null map
 * to empty bytes and empty bytes back to null.
 */
package com.didi.sdk.business.core.locationreport.db

import androidx.room.Room
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TrackDaoTest {

    private fun track(phone: String) = Track().apply {
        this.phone = phone
        locationData = Track.LocationData().apply { latitude = 30.5; longitude = 114.3 }
        orderData = Track.OrderData(4, "t1", Track.FLAG_SET)
    }

    @Test
    fun insertQueryDeleteClear() {
        // allowMainThreadQueries lets the DAO run on the test thread. Being in memory, nothing
        // persists after close.
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), TrackDatabase::class.java)
            .allowMainThreadQueries().build()
        val dao = db.trackDao()
        // Two of the three tracks have phone p1, so the by-phone query with limit 10 returns 2.
        val ids = dao.insertAll(listOf(track("p1"), track("p2"), track("p1")))
        assertEquals(2, dao.getTracksByPhone("p1", 10).size)
        assertEquals(30.5, dao.getLatestTrack("p1").locationData.latitude, 0.0)
        assertEquals("t1", dao.getLatestTrack("p1").orderData.trackId)
        // deleteUntil(ids[1]) removes the first two rows, one p1 and one p2, so one p1 track
        // remains.
        assertEquals(2, dao.deleteUntil(ids[1]))
        assertEquals(1, dao.getTracksByPhone("p1", 10).size)
        // clear returns the number of rows removed, here the single one left.
        assertEquals(1, dao.clear())
        // With the table empty, getLatestTrack returns null instead of throwing.
        assertNull(dao.getLatestTrack("p1"))
        db.close()
    }

    @Test
    fun converterMapsNullToEmptyBytesAndBack() {
        assertArrayEquals(ByteArray(0), MapDataTypeConverter.toBytes(null))
        assertNull(MapDataTypeConverter.fromBytes(ByteArray(0)))
    }
}
