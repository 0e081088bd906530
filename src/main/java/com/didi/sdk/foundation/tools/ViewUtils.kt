/*
 * Looks up colours through the application context from AppContextProvider, and sets text on a
 * text view that may be null.
 */
package com.didi.sdk.foundation.tools

import android.widget.TextView
import androidx.core.content.ContextCompat

/**
 * View and resource helpers.
 */
object ViewUtils {
    @JvmStatic
    fun getColor(id: Int): Int = ContextCompat.getColor(AppContextProvider.getContext(), id)

    @JvmStatic
    fun setText(view: TextView?, text: CharSequence?) {
        view?.text = text
    }
}
