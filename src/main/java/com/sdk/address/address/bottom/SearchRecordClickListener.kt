/*
 * Click listener for the search-record switch. It flips the switch shown in the header layout,
 * passes the new state to the layout's listener if one is set, then logs the click.
 */
package com.sdk.address.address.bottom

import android.view.View
import com.sdk.address.util.AddressStatistics
import com.sdk.poibase.PoiSelectParam

/**
 * 搜索记录开关的点击监听
 */
internal class SearchRecordClickListener(
    private val param: PoiSelectParam<*, *>,
    private val layout: BottomAddressRvHeaderLayout,
    private val checked: Boolean
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val checked = !layout.switch.isChecked()
        layout.switch.setSwitchBtn(checked)
        layout.listener?.onRecordSwitch(param, checked, layout.switch)
        // 记录日志
        AddressStatistics.onSwitchClick(checked)
    }
}
