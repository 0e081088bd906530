/*
 * Shows a subclass-supplied layout, inflated once at construction, as a non-focusable dropdown
 * PopupWindow below an anchor, with subclass-chosen offsets and outside-touch behavior. Tip text
 * goes through the subclass's formatter into the pay_tips_text view. show returns the current
 * window while it is showing, and dismissIfShowing closes and forgets it.
 */
package com.kf.universal.pay.onecar.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView

import androidx.annotation.LayoutRes

import com.kf.universal.pay.onecar.R

abstract class CommonPopWindow(val context: Context) {

  /**
   * getLayoutId runs during base construction, before subclass fields are set, so it must not read
   * them.
   */
  @SuppressLint("InflateParams")
  val view = LayoutInflater.from(context).inflate(getLayoutId(), null)!!

  @LayoutRes
  abstract fun getLayoutId(): Int

  abstract fun isOutsideTouchable(): Boolean

  abstract fun getXOffset(anchor: View): Int

  abstract fun getYOffset(anchor: View): Int

  fun setVisible(boolean: Boolean) {
    view.visibility = if (boolean) View.VISIBLE else View.GONE
  }

  fun show(anchor: View): PopupWindow {
    popupWindow?.run {
      if (isShowing) {
        return popupWindow ?: throw java.lang.NullPointerException()
      }
    }
    var width = ViewGroup.LayoutParams.WRAP_CONTENT
    var height = ViewGroup.LayoutParams.WRAP_CONTENT
    // Any earlier window that is no longer showing is replaced, not reused.
    return PopupWindow(view, width, height).apply {
      setBackgroundDrawable(ColorDrawable())
      isOutsideTouchable = this@CommonPopWindow.isOutsideTouchable()
      isTouchable = true
      isFocusable = false
      showAsDropDown(anchor, getXOffset(anchor), getYOffset(anchor))

      popupWindow = this
    }
  }

  protected var popupWindow: PopupWindow? = null

  protected var closeListener: (() -> Unit)? = null

  fun setOnCloseListener(listener: () -> Unit) {
    closeListener = listener
  }

  abstract fun formatTipText(text: String): CharSequence

  fun setTipText(text: String) {
    view.findViewById<TextView>(R.id.pay_tips_text)?.apply {
      setText(formatTipText(text))
    }
  }

  fun dismiss() {
    popupWindow?.dismiss()
  }

  fun dismissIfShowing() {
    popupWindow?.run {
      if (isShowing) {
        popupWindow?.run {
          dismiss()
        }
        // Clearing the reference makes the next show build a fresh window; dismiss alone keeps it.
        popupWindow = null
      }
    }
  }
}
