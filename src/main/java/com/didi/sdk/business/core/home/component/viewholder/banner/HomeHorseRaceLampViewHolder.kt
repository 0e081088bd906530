/*
 * Shows a list of type-11 banner items in a vertical carousel with a title. Full binds and payload
 * binds both lead to bindBannerInfo, which compares the incoming banners with a copy kept in
 * KvStore under "hh_mkt_resource_sw". Because that copy lives in a store instance rather than in
 * this holder, exposure logging fires only when the list differs from the last one stored. The
 * carousel gets new data when the list changed or when this holder has not yet fed it. Taps are
 * throttled, logged and tracked, then routed by jump type.
 */
package com.didi.sdk.business.core.home.component.viewholder.banner

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.didi.sdk.business.api.AppEnvironment
import com.didi.sdk.business.api.AppletNavigator
import com.didi.sdk.business.api.CityManager
import com.didi.sdk.business.api.ConfigProvider
import com.didi.sdk.business.api.ErrorLogger
import com.didi.sdk.business.api.WebNavigator
import com.didi.sdk.business.core.home.HHHomeListAdapter
import com.didi.sdk.business.core.home.R
import com.didi.sdk.business.core.home.api.HomeItems
import com.didi.sdk.business.core.home.component.widgets.horse_race_lamp.VerticalCarouselView
import com.didi.sdk.business.core.home.model.HomePageInfo
import com.didi.sdk.business.core.home.model.HomeRewardInfo
import com.didi.sdk.business.core.home.util.ConfigSwitch
import com.didi.sdk.business.core.home.util.FastJsonComparator
import com.didi.sdk.business.core.home.util.HomeAdTrackHelper
import com.didi.sdk.business.core.home.util.HomeLogHelper
import com.didi.sdk.tools.utils.ClickGuard
import com.didi.sdk.tools.utils.KvStore
import com.google.gson.Gson

class HomeHorseRaceLampViewHolder (itemView: View) : HHHomeListAdapter.BaseHolder(itemView) {

    private val verticalMarquee = itemView.findViewById<VerticalCarouselView>(R.id.carouselView)!!
    private val gson = Gson()
    /**
     * Needed because the stored copy outlives the holder: a new holder whose banners equal the
     * stored list has changed == false and would otherwise show an empty carousel.
     */
    private var carouselBound = false

    override fun bind(itemData: HomeItems.Item, position: Int) {
        // In debuggable builds a mismatch throws so it is caught early; in other builds it is only
        // logged and the view keeps whatever it showed before.
        if (itemData.type == 11) {
            val data = itemData.data as HomePageInfo.BannerInfo
            bindBannerInfo(data)
        } else {
            val msg = "The type(${itemData.type}) mismatch, expect type is 11"
            if (AppEnvironment.instance().isDebuggable) {
                throw IllegalStateException(msg)
            } else {
                ErrorLogger.instance().log(msg)
            }
        }
    }

    /**
     * 差量刷新重载该方法，payload值key = "dt"
     */
    override fun bindPayloads(payloads: MutableMap<String, Any?>, position: Int) {
        (payloads["dt"])?.let {
            // A missing or null "dt" value is ignored; a non-BannerInfo value throws
            // ClassCastException.
            bindBannerInfo(it as HomePageInfo.BannerInfo)
        }
    }

    /**
     * banner列表是否一致
     */
    private fun isSameList(oldList:MutableList<HomeRewardInfo.Data.Banner>?, newList:ArrayList<HomeRewardInfo.Data.Banner>?):Boolean{
        if (oldList?.size != newList?.size) {
            return false
        }
        if (oldList.isNullOrEmpty() || newList.isNullOrEmpty() || oldList.size <= 0) {
            return false
        }
        for (i in 0 until oldList.size) {
            if (!(oldList[i] is HomeRewardInfo.Data.Banner)) {
                return false
            }
            val old = oldList[i] as HomeRewardInfo.Data.Banner
            val new = newList[i] as HomeRewardInfo.Data.Banner

            if (!(old.activityId == new.activityId
                    && old.jumpUrl == new.jumpUrl
                    && old.jumpUrlType == new.jumpUrlType
                    && old.content == new.content
                    && old.title == new.title)) {
                return false
            }
        }

        return true
    }


    private fun bindBannerInfo(bannerInfo: HomePageInfo.BannerInfo){
        // Null banners stop here, so neither the stored list nor the carousel changes.
        val banners = bannerInfo.banners ?: return
        val oldList = KvStore.instance().get("hh_mkt_resource_sw")
        // 当数据发生变更或本视图首次绑定时才刷新数据
        val changed = oldList == null || !FastJsonComparator.isSame(gson.toJson(oldList),gson.toJson(bannerInfo.banners))
        // Both lists are serialized with Gson and the JSON strings compared, and an absent stored
        // list counts as changed. For example, if the same list is bound again after scrolling,
        // nothing is written or logged. The new list is stored before logging, so the next bind
        // compares against it.
        if(changed){
            KvStore.instance().put("hh_mkt_resource_sw", banners )
            if(ConfigSwitch.isEnabled()){
                bannerInfo.banners?.let {
                    it.forEach { banner ->
                        HomeLogHelper.logExpose(
                            banner.logData,
                            banner.title,
                            CityManager.instance().cityId,
                            ConfigProvider.get().pageId
                        )
                    }
                }
            }
        }
        // For example, if changed is false but carouselBound is false in a fresh holder, the
        // carousel is still filled. If both are false, it is left alone.
        if (changed || !carouselBound) {
            verticalMarquee.setTitle(bannerInfo.title, cancelAnimation = false)
            verticalMarquee.setData(banners)
            carouselBound = true
        }

        // Repeated fast taps return before logging, so a double tap neither logs twice nor opens
        // two pages.
        verticalMarquee.setOnItemClickListener {
            if (ClickGuard.isFastClick()) {
                return@setOnItemClickListener
            }
            HomeLogHelper.logClick(it.logData, it.title)
            HomeAdTrackHelper.trackClick(it.clickTracks)

            // Any other jumpUrlType, including null, is still logged and tracked but opens
            // nothing.
            when (it.jumpUrlType) {
                "h5" -> {
                    WebNavigator.instance().openUrl(itemView.context, it.jumpUrl)
                }
                "applets" -> {
                    AppletNavigator.instance().openApplet(it.jumpUrl)
                }
            }
        }

    }


    companion object {

        private val LAYOUT_ID = R.layout.hh_home_layout_horse_race_lamp

        fun create(layoutInflater: LayoutInflater, root: ViewGroup?): HomeHorseRaceLampViewHolder {
            // The root argument only supplies layout params. The view is not attached here, so the
            // list adapter can attach it itself.
            val contentView = layoutInflater.inflate(LAYOUT_ID, root, false)
            return HomeHorseRaceLampViewHolder(contentView)
        }

    }
}
