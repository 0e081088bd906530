/*
 * Shows a row of tag labels: setTags replaces every child with one TextView per tag, using the
 * tag's text and whichever of its colour strings parse.
 */
package com.didi.sdk.tools.widgets.tag

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView

/** A row of tags, each shown as its text on its first background colour. */
class TagLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    fun setTags(tags: List<ITag>?) {
        // Old tags go first, so a null or empty list leaves the row empty.
        removeAllViews()
        tags?.forEach { tag ->
            addView(TextView(context).apply {
                text = tag.optText()
                parseColor(tag.optTextColor())?.let { setTextColor(it) }
                parseColor(tag.optBackgroundColors()?.firstOrNull())?.let { setBackgroundColor(it) }
                // These padding values are raw pixels.
                setPadding(8, 2, 8, 2)
            })
        }
    }

    private fun parseColor(color: String?): Int? =
        try {
            // A null, empty or unparsable colour gives null, so the TextView keeps its default
            // colour.
            color?.takeIf { it.isNotEmpty() }?.let { Color.parseColor(it) }
        } catch (e: IllegalArgumentException) {
            null
        }
}
