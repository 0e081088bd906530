package com.didi.sdk.business.core.home.component.widgets.horse_race_lamp

import android.content.Context
import android.util.AttributeSet
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.ViewFlipper
import com.didi.sdk.business.core.home.model.HomeRewardInfo

/**
 * A title and a vertical marquee of banners: one banner's text at a time, the next sliding up
 * every few seconds. A tap on a banner is handed to the item click listener.
 */
class VerticalCarouselView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val titleView = TextView(context)
    private val flipper = ViewFlipper(context)
    private var onItemClick: ((HomeRewardInfo.Data.Banner) -> Unit)? = null

    init {
        orientation = VERTICAL
        addView(titleView)
        addView(flipper)
        flipper.flipInterval = FLIP_INTERVAL_MS
        flipper.inAnimation = slide(1f, 0f)
        flipper.outAnimation = slide(0f, -1f)
    }

    private fun slide(fromY: Float, toY: Float): Animation = TranslateAnimation(
        Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
        Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY
    ).apply { duration = SLIDE_MS }

    /** cancelAnimation stops the banners taking turns until the next setData. */
    fun setTitle(title: String?, cancelAnimation: Boolean) {
        titleView.text = title
        if (cancelAnimation) {
            flipper.stopFlipping()
        }
    }

    fun setData(banners: List<HomeRewardInfo.Data.Banner>) {
        flipper.stopFlipping()
        flipper.removeAllViews()
        banners.forEach { banner ->
            val item = TextView(context)
            item.text = banner.content ?: banner.title
            item.setOnClickListener { onItemClick?.invoke(banner) }
            flipper.addView(item)
        }
        if (banners.size > 1) {
            flipper.startFlipping()
        }
    }

    fun setOnItemClickListener(listener: (HomeRewardInfo.Data.Banner) -> Unit) {
        onItemClick = listener
    }

    companion object {
        private const val FLIP_INTERVAL_MS = 3000
        private const val SLIDE_MS = 300L
    }
}
