/*
 * Message box screen: its layout's msg_box_list view is handed to MsgCenter.showList. start opens
 * the screen from any Context.
 */
package com.peltelin.driver.msg.msgbox

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.core.msg.MsgCenter
import com.peltelin.driver.R

/** The message box screen: the message center's list of the driver's messages. */
class MsgBoxActivity : FragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_msg_box)
        MsgCenter.showList(requireViewById(R.id.msg_box_list))
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, MsgBoxActivity::class.java)
            // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a
            // non-Activity context, such as the application or a service.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
