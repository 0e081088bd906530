/*
 * Configures the Omega tracker at startup. It prefers a config that the config manager already
 * holds for the app, and otherwise builds one from the user's hosts and the app's identity. Both
 * paths end by setting the tracker config and adding source_type 2, so a change to either ending
 * must be made in both.
 */
package com.peltelin.driver.app.third.fortyfivececbrmxut

import android.app.Application
import com.didi.sdk.business.api.AppInfo
import com.didi.sdk.business.api.OmegaConfig
import com.didi.sdk.business.api.OmegaConfigManager
import com.didi.sdk.business.api.OmegaTracker
import com.didi.sdk.business.api.UserInfo
import com.didi.sdk.business.core.setting.fortyfivexztxtrjyl.PageOmegaControlApollo

object TrackInitHelper {

    /**
     * Used as the virtual package name only in configs built below.
     */
    private const val OMEGA_VIRTUAL_PACKAGE_NAME = "com.peltelin.driver.fictitious"

    @JvmStatic
    fun init(app: Application) {
        // registers the page-param toggle's observer, which saves the setting for the next start
        PageOmegaControlApollo.getPageOmegaControl()
        val config: OmegaConfig
        val defaultOmegaConfig = OmegaConfigManager.getInstance().getOmegaConfig(app)
        // When the manager returns a config, it is used as is and the builder is skipped, so no
        // virtual package name is applied on that path.
        if (defaultOmegaConfig != null) {
            config = defaultOmegaConfig
            OmegaTracker.getInstance().config = config
            OmegaTracker.getInstance().addParam("source_type", 2)
            return
        }
        config = OmegaConfig.Builder()
            .setApplication(app)
            .setMasHost(UserInfo.getInstance().masHost)
            .setOmegaHost(UserInfo.getInstance().omegaHost)
            .setCommonParams(object : OmegaConfig.Params {
                override fun getCompanyId(): String {
                    return AppInfo.getInstance().companyId
                }

                override fun getPackageName(): String {
                    return AppInfo.getInstance().packageName
                }

                override fun getExtraInfo(): String {
                    // Extra info is always an empty string here.
                    return "";
                }

                override fun getVirtualPackageName(): String {
                    return OMEGA_VIRTUAL_PACKAGE_NAME
                }
            })
            .build()
        OmegaTracker.getInstance().config = config
        OmegaTracker.getInstance().addParam("source_type", 2)
    }

}
