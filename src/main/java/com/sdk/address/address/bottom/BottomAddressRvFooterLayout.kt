/*
 * Footer view for the bottom address list. It inflates its own layout and lets callers show or
 * hide three parts: the map-select entrance, the add-new-address footer, and a blank strip for the
 * error-report area. Call init first, because enabling the add-new-address footer hands it the
 * param stored there, or null if init was never called. Enabling that footer also registers it
 * with the exposure helper, and disabling removes it.
 */
package com.sdk.address.address.bottom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.sdk.address.R
import com.sdk.address.util.NestScrollViewExposeHelper
import com.sdk.address.waypointV6.widget.AddNewAddressFooter
import com.sdk.poibase.PoiSelectParam

class BottomAddressRvFooterLayout : LinearLayout {

    private var poiSelectParam: PoiSelectParam<*, *>? = null

    private lateinit var mapSelectEntranceView: ViewGroup
    private lateinit var mAddNewAddressFooter: AddNewAddressFooter
    private lateinit var wrongReportBlank: View

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    /**
     * Both constructors run this, so the lateinit fields are set before any setter. The !! makes a
     * missing id fail here instead of on first use.
     */
    private fun initView() {
        LayoutInflater.from(context).inflate(R.layout.poi_one_address_address_rv_footer_view, this)
        // 地图上选择入口
        mapSelectEntranceView = findViewById<ViewGroup>(R.id.poi_one_address_rv_footer_map_select_entrance)!!
        // 新增地址入口
        mAddNewAddressFooter = findViewById<AddNewAddressFooter>(R.id.poi_one_address_rv_footer_new_address)!!
        // 报错空白区域
        wrongReportBlank = findViewById<View>(R.id.poi_one_address_rv_footer_wrong_report_blank)!!
    }

    fun init(param: PoiSelectParam<*, *>?) {
        poiSelectParam = param
    }

    /**
     * Uses GONE rather than INVISIBLE, so a hidden entrance takes no space in the footer.
     */
    fun setMapEntranceViewEnable(enable: Boolean) {
        if (enable) {
            mapSelectEntranceView.visibility = VISIBLE
        } else {
            mapSelectEntranceView.visibility = GONE
        }
    }

    fun setMapEntranceViewClickListener(listener: OnClickListener) {
        mapSelectEntranceView.setOnClickListener(listener)
    }

    fun setAddNewAddressEnable(enable: Boolean, helper: NestScrollViewExposeHelper, searchId: String = "") {
        if (enable) {
            mAddNewAddressFooter.visibility = VISIBLE
            // The param is read at this moment, so a later init call reaches the footer only on
            // the next enable.
            mAddNewAddressFooter.setPoiParam(poiSelectParam)
            mAddNewAddressFooter.setSearchId(searchId)
            helper.addTarget(mAddNewAddressFooter)
        } else {
            mAddNewAddressFooter.visibility = GONE
            helper.removeTarget(mAddNewAddressFooter)
        }
    }

    fun setWrongReportBlankEnable(enable: Boolean) {
        if (enable) {
            wrongReportBlank.visibility = VISIBLE
        } else {
            wrongReportBlank.visibility = GONE
        }
    }

    companion object {
        private const val TAG = "BottomAddressRvFooterLayout"
    }
}
