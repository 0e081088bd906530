package com.peltelin.driver.order_serving.serving.component.recommendpsg.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** Card of the recommended passengers, in the passenger card's top area. */
class RecommendPsgView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)
