/*
 * Shows a bubble anchored to a view, with an icon, a shortened message and a link opened on click.
 * The show method records the offsets and inflates the content views once. It rebuilds the
 * GuidePop when the text or link differs from the previous call. It then loads the icon and shows
 * the pop only after the load ends, hiding the icon if loading failed. The hide method dismisses
 * the pop if it is showing; clicks go through a double-click guard before opening mJumpUrl and
 * tracking.
 */
package com.didi.sdk.business.core.home.component.widgets.dialog

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import com.didi.sdk.business.api.ApiLog
import com.didi.sdk.business.api.AppNavigator
import com.didi.sdk.business.core.home.R
import com.didi.sdk.business.core.home.util.HomeTrackUtil
import com.didi.sdk.tools.imageloader.ImageLoader
import com.didi.sdk.tools.utils.DoubleClickUtil
import com.didi.sdk.tools.widgets.GuidePop
import com.didi.sdk.tools.widgets.KfTextView
import com.didi.sdk.tools.widgets.NetImageView

/**
 *  头部消息引导pop
 *
 */
internal class HomeTitleMsgGuidePop(private val anchorView: View) {

    private var mGuidePop: GuidePop? = null

    private var mContentView: View? = null

    private var mNetImageView: NetImageView? = null

    private var mTvMsg: KfTextView? = null

    private var mHomeMsgPopView: View? = null

    private var mContext: Context = anchorView.context

    /**
     * Set by show when the text or link changed and read by buildGuidePop, so it must stay true
     * until buildGuidePop returns.
     */
    private var needReInitGuidePop = false

    private var mJumpUrl: String = ""

    private var mBubbleText: String = ""

    private var mX = 0

    private var mY = 0

    companion object {
        private const val TAG = "TitleMsgGuidePop"
    }


    /**
     * 显示引导pop
     * @param imageUrl icon链接
     * @param jumpUrl 点击跳转协议
     * @param bubbleText 文案内容
     * @param x 距离锚点的 x 偏移量
     * @param y 距离锚点的 y 偏移量
     */
    fun show(
            imageUrl: String,
            jumpUrl: String,
            bubbleText: String,
            x: Int = 0,
            y: Int = 0
    ) {
        this.mX = x
        this.mY = y
        // Content views are inflated on the first call only and reused on later calls.
        if (mGuidePop == null) {
            initView()
        }
        // This comparison runs before the fields are overwritten, so it sees the previous values.
        if (this.mBubbleText != bubbleText ||
                this.mJumpUrl != jumpUrl) {
            needReInitGuidePop = true
        }
        this.mJumpUrl = jumpUrl
        this.mBubbleText = bubbleText
        // The flag is cleared only after buildGuidePop, because buildGuidePop checks it to decide
        // whether to dismiss and recreate the pop.
        if (mGuidePop == null || needReInitGuidePop) {
            buildGuidePop()
            needReInitGuidePop = false
        }
        // The pop appears only from these callbacks, so nothing shows until the icon load
        // finishes. Both callbacks return false.
        mNetImageView?.loadImage(imageUrl, callback = object : ImageLoader.DisplayCallback {

            override fun onLoadSucceed(drawable: Drawable?): Boolean {
                mNetImageView?.visibility = View.VISIBLE
                innerShow()
                return false
            }

            override fun onLoadFail(): Boolean {
                ApiLog.getInstance().info("TitleMsgGuidePop load guide pop onLoadFail, url=$imageUrl")
                mNetImageView?.visibility = View.GONE
                innerShow()
                return false
            }

        })

    }

    /**
     * 隐藏引导pop
     */
    fun hide() {
        mGuidePop?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
    }

    /**
     * 显示文本过长时，截断显示文案
     */
    private fun cutText(text: String): String {
        var cut = text
        // For example, a 15-character text becomes its first 11 characters plus "...", giving 14
        // characters; text of 11 characters or fewer is returned unchanged.
        if (cut.length > 11) {
            cut = cut.substring(0, 11)
            cut += "..."
        }
        return cut
    }


    //初始化contentView内各种控件
    private fun initView() {
        mContentView = LayoutInflater.from(mContext).inflate(R.layout.hh_home_layout_home_msg_guide_pop, null)
        mNetImageView = mContentView?.findViewById(R.id.niv_image)
        mTvMsg = mContentView?.findViewById(R.id.tv_msg)
        mHomeMsgPopView = mContentView?.findViewById(R.id.home_msg_pop)
    }

    private fun buildGuidePop() {
        mTvMsg?.text = cutText(mBubbleText)

        // The listener reads mJumpUrl when clicked, so it always opens the link from the latest
        // show.
        mHomeMsgPopView?.setOnClickListener {
            if (DoubleClickUtil.isFastDoubleClick()) {
                return@setOnClickListener
            }
            AppNavigator.getInstance().openUrl(mContext, mJumpUrl)
            HomeTrackUtil.trackMsgClick()
        }

        if (mGuidePop == null) {
            initGuidePop()
        }

        // When the text or link changed, the old pop is dismissed and a new one is built around
        // the same content view.
        if (needReInitGuidePop) {
            mGuidePop?.dismiss()
            initGuidePop()
        }
    }


    private fun initGuidePop() {
        // The pop can't be cancelled and ignores outside touches, so it closes only through hide
        // or a rebuild.
        val builder = GuidePop.Builder().setContentView(mContentView).setCancelable(false)
                .setTouchable(true).setOutsideTouchable(false)
        mGuidePop = builder.build(mContext)
    }

    private fun innerShow() {
        val location = IntArray(2)
        anchorView.getLocationOnScreen(location)
        // mX and mY are offsets from the anchor, and a show event is tracked on every display.
        mGuidePop?.show(anchorView, mX, mY)
        HomeTrackUtil.trackMsgShow()
    }
}
