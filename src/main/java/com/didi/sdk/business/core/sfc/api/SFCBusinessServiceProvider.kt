package com.didi.sdk.business.core.sfc.api

import android.content.Context
import androidx.fragment.app.Fragment
import com.didi.sdk.business.core.sfc.api.fortyfiveuvwku.IOrderInviteManager

/**
 * 顺风车业务服务: what the SFC business offers the rest of the app, found through SPI.
 */
interface SFCBusinessServiceProvider {

    fun getOrderInviteManager(): IOrderInviteManager

    fun getHomeFragment(): Fragment

    fun startInviteMoreActivity(context: Context?, travelId: String?)

    fun refreshSFCCityCache()

    fun startTravelDetailPage(context: Context?, travelId: String?, oid: String?)
}
