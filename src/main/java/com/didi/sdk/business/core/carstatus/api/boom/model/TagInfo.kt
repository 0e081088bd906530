/*
 * A mutable tag of a boom privilege. Its four nullable fields are returned unchanged through the
 * matching ITag getters, and bgColors may hold null entries.
 */
package com.didi.sdk.business.core.carstatus.api.boom.model

import com.didi.sdk.tools.widgets.tag.ITag

/** A tag of a boom privilege. */
class TagInfo : ITag {
    var text: String? = null
    var textColor: String? = null
    var iconUrl: String? = null
    var bgColors: Array<String?>? = null

    override fun optText(): String? = text
    override fun optTextColor(): String? = textColor
    override fun optIconUrl(): String? = iconUrl
    override fun optBackgroundColors(): Array<String?>? = bgColors
}
