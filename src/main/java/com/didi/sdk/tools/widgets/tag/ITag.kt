/*
 * Describes a tag's text, colours, icon and background. Members with defaults, such as size,
 * highlight and radius, return null unless overridden.
 */
package com.didi.sdk.tools.widgets.tag

interface ITag {
    fun optText(): String?
    fun optTextColor(): String?
    fun optTextSize(): Int? = null
    fun optIconUrl(): String?
    fun optBackgroundColors(): Array<String?>?
    fun optHighlightText(): String? = null
    fun optHighlightTextColor(): String? = null
    fun optTagRadius(): Int? = null
}
