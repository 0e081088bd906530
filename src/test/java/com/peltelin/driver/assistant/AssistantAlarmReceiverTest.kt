/*
 * Reads the private static field task of PushStateMonitor through reflection to check that
 * AssistantAlarmReceiver keeps at most one monitor task. Registering replaces the task, and cancel
 * or release leave it null.
 */
package com.peltelin.driver.assistant

import com.didi.sdk.foundation.push.didi.connection.PushStateMonitor
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AssistantAlarmReceiverTest {

    private fun task(): Any? = PushStateMonitor::class.java.getDeclaredField("task")
        .apply { isAccessible = true }.get(null)

    @Test
    fun appStartRegistersOneMonitorAndCancelStopsIt() {
        val first = task()
        // The task exists before the test calls anything, so registering is checked on top of an
        // existing task.
        assertNotNull(first) // DriverApp started it
        AssistantAlarmReceiver.registerAssistAlarm()
        AssistantAlarmReceiver.registerAssistAlarm()
        // Two registrations leave a task that is a different object from the first one; the two
        // registrations do not each keep their own task.
        assertNotSame(first, task())
        AssistantAlarmReceiver.cancelAssistAlarm()
        assertNull(task())
        AssistantAlarmReceiver.release()
        assertNull(task())
    }
}
