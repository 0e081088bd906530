/*
 * Checks NotificationSettingsActivity against the shadow NotificationManager. actionStart with a
 * null argument still starts the activity with FLAG_ACTIVITY_NEW_TASK. The status text follows
 * whether notifications are enabled, and it is read again when the activity comes back to the
 * front. Tapping the title opens the system notification settings while notifications are off, and
 * only shows a toast while they are on. tearDown turns notifications back on, because the shadow's
 * setting would otherwise carry over.
 */
package com.peltelin.driver.gsui.more.settings

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.widget.TextView
import com.peltelin.driver.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class NotificationSettingsActivityTest {

    private val app = RuntimeEnvironment.getApplication()

    private fun setEnabled(enabled: Boolean) =
        shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).setNotificationsEnabled(enabled)

    @After
    fun tearDown() = setEnabled(true)

    @Test
    fun showsStatusOnStartAndAsksToEnableFromTheTitle() {
        NotificationSettingsActivity.actionStart(null)
        // The start goes through the application's shadow, which records the intent instead of
        // launching it. The same intent then builds the activity below.
        val started = shadowOf(app).nextStartedActivity
        assertEquals(NotificationSettingsActivity::class.java.name, started.component?.className)
        // Masking with the flag checks that NEW_TASK is set, whatever other flags the intent
        // carries.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, started.flags and Intent.FLAG_ACTIVITY_NEW_TASK)

        // The setting is turned off before setup(), so the first status shown must read closed.
        setEnabled(false)
        val controller = Robolectric.buildActivity(NotificationSettingsActivity::class.java, started).setup()
        val activity = controller.get()
        val status = activity.findViewById<TextView>(R.id.statusView)!!
        assertEquals(activity.getString(R.string.closed_already), status.text.toString())
        assertEquals(activity.getString(R.string.notification_msg), activity.findViewById<TextView>(R.id.titleView)!!.text.toString())

        // Off: the title opens the system's notification settings of the app.
        activity.findViewById<TextView>(R.id.titleView)!!.performClick()
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(activity).nextStartedActivity.action)
        assertNull(ShadowToast.getTextOfLatestToast())

        // Coming back after the setting was flipped shows it on; the title then only tells so.
        setEnabled(true)
        // Stopping and restarting the activity is what makes it read the setting again; without
        // the restart the status would still read closed.
        controller.pause().stop().restart().start().resume()
        assertEquals(activity.getString(R.string.opened_already), status.text.toString())
        assertEquals(activity.getString(R.string.notification_allow_tips), activity.findViewById<TextView>(R.id.descView)!!.text.toString())
        activity.findViewById<TextView>(R.id.titleView)!!.performClick()
        assertEquals(activity.getString(R.string.notification_msg), ShadowToast.getTextOfLatestToast())
    }
}
