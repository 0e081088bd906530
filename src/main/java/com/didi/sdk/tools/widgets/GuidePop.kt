/*
 * A Builder collects the content view and three flags and turns them into a PopupWindow sized to
 * wrap content with no background. GuidePop then only forwards show, dismiss and isShowing to that
 * window.
 */
package com.didi.sdk.tools.widgets

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

/** A guide bubble: a popup window with the given content, shown below its anchor at an offset. */
class GuidePop private constructor(private val window: PopupWindow) {

    val isShowing: Boolean
        get() = window.isShowing

    fun show(anchor: View, x: Int, y: Int) {
        window.showAsDropDown(anchor, x, y)
    }

    fun dismiss() {
        window.dismiss()
    }

    class Builder {
        private var contentView: View? = null
        /**
         * All three flags stay true until their setters change them.
         */
        private var cancelable = true
        private var touchable = true
        private var outsideTouchable = true

        fun setContentView(view: View?): Builder = apply { contentView = view }

        /** A cancelable bubble is closed by the back key. */
        fun setCancelable(cancelable: Boolean): Builder = apply { this.cancelable = cancelable }

        fun setTouchable(touchable: Boolean): Builder = apply { this.touchable = touchable }

        fun setOutsideTouchable(outsideTouchable: Boolean): Builder = apply { this.outsideTouchable = outsideTouchable }

        fun build(context: Context): GuidePop {
            val window = PopupWindow(context)
            window.contentView = contentView
            window.width = ViewGroup.LayoutParams.WRAP_CONTENT
            window.height = ViewGroup.LayoutParams.WRAP_CONTENT
            window.setBackgroundDrawable(null)
            // cancelable is applied as focusability, which is how the window gets the back key.
            window.isFocusable = cancelable
            window.isTouchable = touchable
            window.isOutsideTouchable = outsideTouchable
            return GuidePop(window)
        }
    }
}
