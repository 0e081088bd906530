/*
 * Sets up the DRN manager with the application and a network layer that sends requests through the
 * session-bound net executor, with shared headers and no common params.
 */
package com.peltelin.driver.app.third.drn

import android.app.Application
import com.didi.sdk.business.api.DRNConfig
import com.didi.sdk.business.api.DRNManager
import com.didi.sdk.business.api.UserInfo
import com.didi.sdk.foundation.net.NetExecutor
import com.peltelin.driver.app.third.net.NetParams

object DRNInitHelper {

    @JvmStatic
    fun init(app: Application) {
        DRNManager.getInstance().init(
            DRNConfig.Builder()
                .setNetwork(
                    DRNConfig.Network.Builder()
                        .setExecutor(NetExecutor.getInstance(UserInfo.getInstance().session))
                        .setCommonParams { emptyMap() }
                        .setHeaders { NetParams.getHeaders(true) }
                        .build()
                ).build(app)
        )
    }

}
