/*
 * Initializes the map suggestion service with a source type and a provider that builds driver
 * details. Each time the provider is invoked it builds a new SugDriverInfo, so login, location and
 * app config values are read then rather than captured when init runs.
 */
package com.peltelin.driver.app.third.map

import android.app.Application
import com.didi.map.sug.business.data.SugDriverInfo
import com.didi.sdk.business.api.AppConfig
import com.didi.sdk.business.api.LocationInfo
import com.didi.sdk.business.api.LoginInfo
import com.didi.sdk.business.api.MapSugConfig
import com.didi.sdk.business.api.MapSugService
import com.didi.sdk.foundation.protobuf.SourceType

/**
 * sug 地图搜索初始化辅助类
 */
object MapInitHelper {

    private const val MAP_PRODUCT_ID = 598
    private const val MAP_ACCESS_KEY = "YOUR_MAP_ACCESS_KEY"

    @JvmStatic
    fun init(app: Application) {
        val sugService = MapSugService.getInstance()
        val info = MapSugConfig.Builder()
            .application(app)
            .sourceType(SourceType.SourceTypeHonghu)
            .driverInfoProvider { buildMapRouterDriverInfo() }
            .build()
        sugService.init(info)
    }

    @JvmStatic
    private fun buildMapRouterDriverInfo(): SugDriverInfo {
        val info = SugDriverInfo()
        val loginInfo = LoginInfo.getInstance()
        info.token = loginInfo.token
        info.driverId = loginInfo.driverId
        info.driverPhoneNum = loginInfo.phone
        info.ticket = loginInfo.ticket
        info.cityName = LocationInfo.getInstance().cityName
        info.bizType = AppConfig.getInstance().bizType
        info.roadDestDist = 3000
        info.accKey = MAP_ACCESS_KEY
        info.productId = MAP_PRODUCT_ID
        info.accessKeyId = AppConfig.getInstance().accessKeyId
        info.companyId = AppConfig.getInstance().companyId
        info.appMarketChannel = AppConfig.getInstance().appMarketChannel
        info.caseId = "1"
        info.textCursorColor = AppConfig.getInstance().textCursorColor
        return info
    }
}
