package com.didi.sdk.foundation.tools

import android.view.View
import android.view.ViewGroup

/** The string of a resource id; "" for a non-positive id. */
fun getStringRes(id: Int): String = id.getStringRes()

fun getResString(id: Int): String = getStringRes(id)

fun getDimensionPixelSize(id: Int): Int = id.getDimensionPixelSize2()

fun getDimenPx(id: Int): Int = getDimensionPixelSize(id)

/** Inflates this layout id with the application context, not attached. */
fun Int.inflateView(parent: ViewGroup? = null): View = inflateFromContext(parent)
