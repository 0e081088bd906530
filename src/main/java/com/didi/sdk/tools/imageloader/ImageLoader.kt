package com.didi.sdk.tools.imageloader

import android.graphics.drawable.Drawable

/** Image loading of the tools module; callers are told how a load ended. */
object ImageLoader {

    /** Result of one image load; true means the callee handled the display itself. */
    interface DisplayCallback {
        fun onLoadSucceed(drawable: Drawable?): Boolean

        fun onLoadFail(): Boolean
    }
}
