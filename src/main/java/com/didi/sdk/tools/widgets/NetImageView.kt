package com.didi.sdk.tools.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView

/** The app's image view for pictures from the net. */
open class NetImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ImageView(context, attrs, defStyleAttr)
