package com.didi.sdk.foundation.tools

import android.view.View
import android.view.ViewGroup
import android.view.LayoutInflater

/** The string of a resource id; "" for a non-positive id. */
fun getStringRes(id: Int): String = if (id > 0) AppContextProvider.getContext().getString(id) else ""

fun getResString(id: Int): String = getStringRes(id)

fun getDimensionPixelSize(id: Int): Int = AppContextProvider.getContext().resources.getDimensionPixelSize(id)

fun getDimenPx(id: Int): Int = getDimensionPixelSize(id)

/** Inflates this layout id with the application context, not attached. */
fun Int.inflateView(parent: ViewGroup? = null): View =
    LayoutInflater.from(AppContextProvider.getContext()).inflate(this, parent, false)
