/*
 * Exposes the ride-sharing business to other modules through the SPI registration in the
 * ServiceProvider annotation; each method only delegates to an existing singleton, fragment
 * factory or activity starter.
 */
package com.didi.sdk.business.core.sfc.impl

import android.content.Context

import androidx.fragment.app.Fragment

import com.didi.sdk.business.core.sfc.api.SFCBusinessServiceProvider
import com.didi.sdk.business.core.sfc.chooseorder.view.SFCChooseOrderActivity
import com.didi.sdk.business.core.sfc.home.util.invite.OrderInviteManager
import com.didi.sdk.business.core.sfc.home.view.HomeFragment
import com.didi.sdk.business.core.sfc.pre.SFCTravelBeforeDetailActivity
import com.didi.sdk.business.core.sfc.util.SFCCityCacheHelper
import com.didichuxing.foundation.spi.annotation.ServiceProvider

/**
 * 顺风车业务服务实现
 */
@ServiceProvider(SFCBusinessServiceProvider::class)
class SFCBusinessServiceProviderImpl : SFCBusinessServiceProvider {
    override fun getOrderInviteManager(): OrderInviteManager {
        // Returns the shared OrderInviteManager object itself, so every caller works with the same
        // instance.
        return OrderInviteManager
    }

    override fun getHomeFragment(): Fragment {
        // Builds a new HomeFragment on every call.
        return HomeFragment.newInstance()
    }

    override fun startInviteMoreActivity(context: Context?, travelId: String?) {
        // A null travelId is replaced with an empty string before starting the activity.
        SFCChooseOrderActivity.start(context, travelId ?: "")
    }

    override fun refreshSFCCityCache() {
        SFCCityCacheHelper.refresh()
    }

    override fun startTravelDetailPage(context: Context?, travelId: String?, oid: String?) {
        // Unlike startInviteMoreActivity, null arguments are passed through unchanged.
        SFCTravelBeforeDetailActivity.start(context, travelId, oid)
    }

}
