/*
 * Builds the home screen's header bar: a status-bar-padded layout with a personal-centre button
 * and a message-centre button. Both buttons share one click handler that drops rapid repeat clicks
 * and then branches on the view id. The personal-centre branch logs an event and opens
 * DriverActivity. The message-centre branch logs an event, opens the message box and hides the
 * unread dot.
 */
package com.peltelin.driver.home.component.mainview.widgets.title

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleObserver
import com.didi.sdk.tools.utils.FastClickUtil
import com.didi.sdk.tools.utils.StatusBarUtil
import com.didi.sdk.tools.widgets.NetImageView
import com.peltelin.driver.R
import com.peltelin.driver.gsui.main.DriverActivity
import com.peltelin.driver.home.component.mainview.widgets.msg.HomeMsgRedDotView
import com.peltelin.driver.msg.msgbox.MsgBoxActivity
import com.peltelin.driver.util.TrackUtil

class HomeTitleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr), View.OnClickListener, LifecycleObserver {

    init {
        // Top padding equal to the status bar height keeps the header content below the status
        // bar.
        setPadding(0, StatusBarUtil.getStatusBarHeight(context), 0, 0)
        setBackgroundResource(R.drawable.shape_bg_home_page_header)
        // With attachToRoot true the inflated children become children of this view, so the
        // requireViewById lookups below only work after this call.
        LayoutInflater.from(context).inflate(R.layout.layout_home_title_view, this as ViewGroup, true)
        requireViewById<NetImageView>(R.id.personalCenterBtn).setOnClickListener(this)
        requireViewById<NetImageView>(R.id.msgCenterBtn).setOnClickListener(this)
    }


    override fun onClick(v: View?) {
        // Clicks that come too quickly after the previous one are ignored
        val id = v?.id?.takeUnless { FastClickUtil.isFastClick() }
        when (id) {
            R.id.personalCenterBtn -> { // 个人中心
                TrackUtil.trackPersonalCenterClick()
                context.startActivity(Intent(context, DriverActivity::class.java))
            }

            R.id.msgCenterBtn -> { // 消息中心
                TrackUtil.trackMsgCenterClick()
                MsgBoxActivity.start(context)
                // INVISIBLE hides the dot but keeps its layout space, so nearby views do not
                // shift.
                requireViewById<HomeMsgRedDotView>(R.id.msgTipsDotView).visibility = View.INVISIBLE
            }
        }
    }
}
