/*
 * Seeds MapTaskRegistry's private static tables by reflection and checks that cancelling through
 * of(type) reaches only the task mapped to that type. tasks maps a task id to its MapTask, and
 * taskIds maps an event type to a task id.
 */
package com.didi.hawiinav.route

import com.didi.hawaii.task.MapTask
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MapTaskRegistryTest {

    @Test
    fun registryCancelsTheTaskOfItsType() {
        val task = MapTask()
        // get(null) reads the field without an instance because it is static.
        val tasks = MapTaskRegistry::class.java.getDeclaredField("tasks").apply { isAccessible = true }
            .get(null) as android.util.SparseArray<MapTask>
        val ids = MapTaskRegistry::class.java.getDeclaredField("taskIds").apply { isAccessible = true }
            .get(null) as android.util.SparseIntArray
        // Task id 7 is linked only to EVENT_TYPE_3.
        tasks.put(7, task)
        ids.put(MapTaskRegistry.EVENT_TYPE_3, 7)

        // A type with no mapping must leave the task running.
        MapTaskRegistry.of(MapTaskRegistry.EVENT_TYPE_4).cancel()
        assertFalse(task.isCancelled)
        MapTaskRegistry.of(MapTaskRegistry.EVENT_TYPE_3).cancel()
        assertTrue(task.isCancelled)
        // Cancelling also drops the task and its type mapping. SparseIntArray.get returns 0 for a
        // missing key, so 0 means the mapping is gone.
        assertNull(tasks.get(7))
        assertEquals(0, ids.get(MapTaskRegistry.EVENT_TYPE_3))
    }
}
