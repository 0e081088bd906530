/*
 * Each property looks its view up again on every read; requireViewById throws if the activity's
 * content lacks that id, so read them only after this layout is set.
 */
package kotlinx.android.synthetic.main.activity_notification_settings

import android.app.Activity
import android.view.View
import com.peltelin.driver.R
import com.peltelin.driver.gsui.more.settings.SettingsTitleBar

// The views of layout activity_notification_settings, found by id.

val Activity.titleBar: SettingsTitleBar get() = requireViewById(R.id.titleBar)

val Activity.titleView: View get() = requireViewById(R.id.titleView)

val Activity.statusView: View get() = requireViewById(R.id.statusView)

val Activity.descView: View get() = requireViewById(R.id.descView)
