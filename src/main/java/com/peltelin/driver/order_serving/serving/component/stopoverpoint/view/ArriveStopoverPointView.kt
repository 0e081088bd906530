package com.peltelin.driver.order_serving.serving.component.stopoverpoint.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** Card shown on arriving at a stopover point, in the passenger card's top area. */
class ArriveStopoverPointView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)
