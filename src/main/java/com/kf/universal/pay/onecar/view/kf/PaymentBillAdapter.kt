/*
 * Adds a TextView extension that applies a text appearance style resource.
 */
package com.kf.universal.pay.onecar.view.kf

import android.widget.TextView

import androidx.annotation.StyleRes

fun TextView.setTextStyle(@StyleRes resId: Int) {
    this.setTextAppearance(resId)
}
