/*
 * Inflates the header above the address list and wires its two parts. setSearchRecord sets the
 * search-record switch's state and click handler. setTipsBar shows or hides the tips bar and
 * attaches its click and button handling. Both handlers are built from the select param and this
 * layout.
 */
package com.sdk.address.address.bottom

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.sdk.address.R
import com.sdk.address.address.confirm.search.widget.SearchRecordSwitchView
import com.sdk.address.waypointV6.listener.PoiSelectListener
import com.sdk.poibase.PoiSelectParam
import com.sdk.poibase.model.recsug.TipsBarInfo

/**
 * Header above the address list: the search-record switch and the tips bar.
 */
class BottomAddressRvHeaderLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    var switch: SearchRecordSwitchView
    var listener: PoiSelectListener? = null
    /**
     * Null when the context is not itself an Activity, for example a ContextThemeWrapper around
     * one.
     */
    var activity: Activity? = context as? Activity
    var pageName: String = ""
    private val tipsBar: View

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.poi_one_address_address_rv_header_view, this)
        // The !! makes inflation fail at once with a NullPointerException if the inflated layout
        // lacks either id.
        switch = findViewById<SearchRecordSwitchView>(R.id.poi_one_address_rv_header_search_record_switch)!!
        tipsBar = findViewById<View>(R.id.poi_one_address_rv_header_tips_bar)!!
    }

    fun setSearchRecord(param: PoiSelectParam<*, *>, checked: Boolean) {
        switch.setSwitchBtn(checked)
        // A new listener is made on each call and keeps the checked value passed here. A later
        // change of the switch is not seen by it unless this method is called again.
        switch.setOnClickListener(SearchRecordClickListener(param, this, checked))
    }

    fun setTipsBar(param: PoiSelectParam<*, *>, info: TipsBarInfo?, searchId: String, showButton: Boolean) {
        // Without info the bar is hidden, and any click listener from an earlier call stays
        // attached.
        if (info == null) {
            tipsBar.visibility = GONE
            return
        }
        tipsBar.visibility = VISIBLE
        tipsBar.setOnClickListener(SugTipsBarClickListener(param, this, info, searchId))
        // The show-button handling runs at once with showButton, after the bar has been made
        // visible.
        SugTipsBarShowButtonCallback(param, this, info, searchId).invoke(showButton)
    }
}
