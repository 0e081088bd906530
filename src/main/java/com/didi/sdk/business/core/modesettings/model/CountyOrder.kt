/*
 * Models a county selection for mode settings that Gson reads from snake_case JSON. It also moves
 * the chosen counties between this model and an H5 page. The data runs settingItems → countyRegion
 * → countyInfo → chooseCountyInfo, and that last field is the one piece of mutable state here.
 * updateCountyInfoByH5 writes H5 JSON into chooseCountyInfo, getH5CallbackCountyInfoJson wraps it
 * for the page, and getSubmitSelectCountyValues serializes it for submission. Display text comes
 * from a server template, or a string resource when that is empty, filled with county
 * descriptions.
 */
package com.didi.sdk.business.core.modesettings.model

import com.didi.sdk.business.core.modesettings.R
import com.didi.sdk.tools.utils.StringUtils
import com.didi.sdk.tools.utils.ktx.ResourcesKtx
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class CountyOrder(
    @SerializedName("setting_items")
    val settingItems: SettingItems?
) : Serializable {

    /**
     * 返回H5的时候更新CountyInfo信息
     */
    fun updateCountyInfoByH5(countyInfoJson: String?) {
        countyInfoJson?.let {
            // A blank string is treated like null, so nothing is parsed and the current selection
            // stays.
            val newRegion = if (!StringUtils.isEmpty(it)) it else null
            newRegion?.let {
                val newCountyInfo = Gson().fromJson(newRegion, CountyH5BridgeInfo::class.java)
                // The selection is replaced only when the bridge JSON carries a non-null
                // chooseCountyInfo and the whole settingItems → countyInfo path exists; otherwise
                // the update is silently dropped.
                newCountyInfo?.let { info->
                    info.chooseCountyInfo?.let { _chooseCountyInfo ->
                        settingItems?.countyRegion?.countyInfo?.chooseCountyInfo = _chooseCountyInfo
                    }
                }
            }
        }
    }

    /**
     * 获取返回H5的CountyInfo信息
     */
    fun getH5CallbackCountyInfoJson(): String? {
        try {
            // A null selection still yields a wrapper JSON object rather than null.
            val chooseCountyInfo = settingItems?.countyRegion?.countyInfo?.chooseCountyInfo
            val json = Gson().toJson(CountyH5BridgeInfo(chooseCountyInfo))
            return json
        } catch (e: Exception) {
            // Serialization failure returns an empty string, not null, so callers get either JSON
            // or "".
            return ""
        }
    }

    /**
     * 获取提交的countyInfo信息
     */
    fun getSubmitSelectCountyValues(): String {
        val countyRegion = settingItems?.countyRegion
        // The selection is submitted only while the region's switch reports open; a closed switch
        // submits "" even if counties were chosen.
        if (countyRegion?.isOpen() == true) {
            val chooseCountyInfo = countyRegion.countyInfo?.chooseCountyInfo
            chooseCountyInfo?.let {
                return try {
                    val countyInfo = Gson().toJson(chooseCountyInfo)
                    countyInfo
                } catch (e: Exception) {
                    ""
                }
            }
        }
        // Reached when the switch is closed, the region is missing or nothing is selected.
        return ""
    }

    class SettingItems(
        @SerializedName("county_region")
        val countyRegion: CountyRegion?
    ) : Serializable

    class CountyRegion(
        @SerializedName("open_button_desc")
        val openButtonDesc: String?,
        @SerializedName("open_recommend_icon")
        val openRecommendIcon: String?,
        @SerializedName("county_info")
        val countyInfo: CountyInfo?
    ) : Switch(), Serializable {

        fun getOpenButtonDescResult(): String? {
            // The resource fallback is used when openButtonDesc is null or empty; the result is a
            // format template.
            var openButtonDescResult =
                if (!StringUtils.isEmpty(openButtonDesc)) openButtonDesc else ResourcesKtx.getString(
                    R.string.hh_modesettings_open_button_desc
                )
            var countyDesc = countyInfo?.chooseCountyInfo?.marketCountyInfo?.countyDesc ?: ""
            // The template is filled with the market county description, or "" if absent; e.g.
            // "Open %s" with "A" gives "Open A".
            return openButtonDescResult?.let { String.format(it, countyDesc) }
        }
    }

    class CountyInfo(
        @SerializedName("link")
        val link: String?,
        @SerializedName("choose_county_desc")
        var chooseCountyDesc: String?,
        @SerializedName("choose_county_info")
        var chooseCountyInfo: ChooseCountyInfo?
    ) : Serializable {

        fun getChooseCountyDescResult(): String? {
            var chooseCountyDescResult = ""
            // Falls back to the resource template when the server text is null or empty.
            var countyDesc = chooseCountyDesc?.takeIf { !StringUtils.isEmpty(it) }
                ?: ResourcesKtx.getString(R.string.hh_modesettings_selected_county_desc)
            var selectValues = chooseCountyInfo?.getSelectValues()
            // With no non-empty county names the result is "", not an unfilled template.
            if (!StringUtils.isEmpty(selectValues)) {
                chooseCountyDescResult = String.format(countyDesc, selectValues)
            }
            return chooseCountyDescResult
        }
    }

    class ChooseCountyInfo(
        @SerializedName("market_county_info")
        val marketCountyInfo: CountyModel?,
        @SerializedName("county_region_list")
        val countyRegionList: ArrayList<CountyModel>?
    ) : Serializable {

        /**
         * 支持的国家多选项拼接
         */
        fun getSelectValues(): String? {
            // Entries with empty descriptions are dropped; descriptions "A", "", "B" give "A、B", a
            // null list gives null, and all-empty gives "".
            return countyRegionList?.filter {
                !StringUtils.isEmpty(it.countyDesc)
            }?.let {
                it.joinToString("、") { model ->
                    "${model.countyDesc}"
                }
            }
        }
    }

    class CountyModel(
        @SerializedName("county_id")
        val countyId: String?,
        @SerializedName("county_desc")
        val countyDesc: String?
    ) : Serializable
}
