package com.didi.sdk.business.core.home.component.widgets.header

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import com.didi.sdk.business.core.home.model.HomePageInfo

/** The home list's header, built in code: a title and a subtitle. */
class HomeHeaderContainerView(context: Context) : LinearLayout(context) {

    val titleView = TextView(context).apply { textSize = 20f }
    val subTitleView = TextView(context)

    init {
        orientation = VERTICAL
        addView(titleView)
        addView(subTitleView)
    }

    fun bind(info: HomePageInfo.HeaderInfo) {
        titleView.text = info.title
        subTitleView.text = info.subTitle
    }

    /** A partial refresh carries the new header under "dt". */
    fun bindPartial(payloads: MutableMap<String, Any?>) {
        (payloads["dt"] as? HomePageInfo.HeaderInfo)?.let { bind(it) }
    }
}
