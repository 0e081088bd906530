/*
 * Shows whether app notifications are enabled and lets the user ask to turn them on. The static
 * entry point can open the screen from any context. onCreate sets up a layout with a title bar,
 * and onStart reads the current notification state into the status and description labels. Tapping
 * the title view passes the request to NotificationHelper.
 */
package com.peltelin.driver.gsui.more.settings

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.didi.sdk.business.api.ContextProviderService
import com.didi.sdk.business.api.ToastUtil
import com.didi.sdk.business.view.BaseRawActivity
import com.didi.sdk.foundation.tools.NotificationHelper
import com.didi.sdk.tools.widgets.KfTextView
import com.peltelin.driver.R
import kotlinx.android.synthetic.main.activity_notification_settings.*

class NotificationSettingsActivity: BaseRawActivity(), View.OnClickListener {

    companion object {
        /**
         * 显示通知设置
         */
        @JvmStatic
        fun actionStart(context: Context?) {
            // With no context given, the application context is used; it is not an Activity, so
            // the intent must start a new task to launch.
            val actionContext = context ?: ContextProviderService.getInstance().appContext
            val intent = Intent(actionContext, NotificationSettingsActivity::class.java)
            if (actionContext !is Activity) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            actionContext.startActivity(intent)

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        baseConfig = BaseRawActivity.Config.Builder().setHasTitle(true).build()

        setContentView(R.layout.activity_notification_settings)
        titleBar.setTitleHasBack(getString(R.string.notification_msg), TitleBackListener(this))
        (titleView as KfTextView).setOnClickListener(this)
    }

    override fun onStart() {
        super.onStart()
        // Reading the state in onStart rather than onCreate refreshes the labels each time the
        // screen becomes visible again.
        refreshView(NotificationHelper.isNotificationEnabled())
    }

    private fun refreshView(isAllow: Boolean) {
        if (isAllow) {
            (statusView as KfTextView).setText(R.string.opened_already)
            (descView as KfTextView).setText(R.string.notification_allow_tips)
        } else {
            (statusView as KfTextView).setText(R.string.closed_already)
            (descView as KfTextView).setText(R.string.notification_disallow_tips)
        }
    }

    override fun onClick(v: View?) {
        // The lambda shows a toast with the notification title text.
        NotificationHelper.requestEnable(this) {
            ToastUtil.getInstance().show(this@NotificationSettingsActivity, getString(R.string.notification_msg))
        }
    }
}
