package com.peltelin.driver.order_serving.serving.component.subpassengerinfo.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** Card of the sub-passengers (other passengers of the trip), in the passenger card's top area. */
class SubPassengerInfoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)
