package com.peltelin.driver.app

import android.app.Application
import android.content.Context

/**
 * The driver app's Application: keeps the app context for the code that asks for it and runs the
 * init helpers of com.peltelin.driver.app.third in onCreate.
 */
class DriverApp : Application() {

    override fun onCreate() {
        super.onCreate()
        sContext = this
        // Logging and tracking first, so the other helpers' lines and events are kept; then the
        // toggles the services read, then the services themselves.
        com.didi.sdk.business.api.ActivityStackHolder.register(this)
        com.didi.sdk.business.api.AppStateServiceProvider.register(this)
        com.peltelin.driver.app.third.log.LogInitHelper.init(this)
        com.peltelin.driver.app.third.fortyfivececbrmxut.TrackInitHelper.init(this)
        com.peltelin.driver.app.third.apollo.ApolloInitHelper.init(this)
        com.peltelin.driver.app.third.config.ConfigInitHelper.init(this)
        com.peltelin.driver.app.third.drn.DRNInitHelper.init(this)
        com.peltelin.driver.app.third.map.MapInitHelper.init(this)
        com.peltelin.driver.app.third.toast.ToastInitHelper.init(this)
        com.peltelin.driver.app.third.pay.PayInitHelper.init(this)
        com.peltelin.driver.app.third.prism.PrismInitHelper.init(this)
        com.peltelin.driver.app.third.fortyfivetjmsd.SafetyGodInitHelper.init(this)
        com.peltelin.driver.app.third.upgrade.UpgradeInitHelper.init(this)
        com.peltelin.driver.app.third.fortyfiveextqh.PermissionInitHelper.init(this)
        com.peltelin.driver.app.third.broadorder.BroadOrderInitHelper.init(this)
        com.peltelin.driver.app.third.location.LocationInitHelper.init(this)
        com.didi.sdk.business.core.msg.MsgCenter.init(
            com.didi.sdk.business.core.msg.api.settings.MsgCenterConfig.build {
                cardFactory(com.peltelin.driver.message.HHCardFactory())
            }
        )
        // The network library: NetRequestManager sends nothing until init() has run.
        com.didi.sdk.foundation.net.NetRequestManager.getInstance()
            .init(com.didi.sdk.foundation.net.core.AppNetInitCallBack(this))
        // the app's push setup for the push parts (push enabled: kick-off ticket, upload params)
        com.didi.sdk.business.api.BusinessApi.getInstance().setPushConfig(
            com.didi.sdk.business.api.fortyfivehteiibf.PushConfig.build { setApp(this@DriverApp) }
        )
        // the push center: keeps the push link up while logged in (startPush does nothing while logged out)
        com.didi.sdk.foundation.push.didi.DiPushCenter.init(this)
        com.didi.sdk.foundation.push.didi.DiPushCenter.startPushOnline()
        com.peltelin.driver.app.third.audiorecorder.AudioRecorderInitHelper.init(this)
        // the location-report service, found through its service locator; init sets up its track store
        com.didi.sdk.business.core.locationreport.api.LocationReportBusinessService.getInstance().init()
        // the report runs while the driver is logged in: it goes up the push link and carries the phone of the login
        com.didi.sdk.business.api.LoginApi.addLoginStateListener(reportWhileLoggedIn)
        if (com.didi.sdk.business.api.LoginInfo.getInstance().isLogin) reportWhileLoggedIn.onLoginStateChanged(true)
        com.peltelin.driver.assistant.AssistantAlarmReceiver.registerAssistAlarm()
        com.didi.map.sdk.assistant.AssistantContextHolder.init(this)
        com.didi.speech.res.SpeechResManager.instance.init(this)
        com.didiglobal.teemo.NetworkMonitor.init(this)
        com.didi.tools.ultron.integration.AsyncInitConfig.init(this)
        if (com.didi.tools.ultron.integration.UltronUtils.isAsyncInitEnabled()) {
            com.didi.tools.ultron.loader.UltronInitializer.initAsync(this)
        } else {
            com.didi.tools.ultron.loader.UltronInitializer.initSync(this)
        }
        // The manifest's startup provider (androidx.startup: the process lifecycle) runs before onCreate
        // on a device; a host that creates providers on first use (Robolectric) creates it here.
        contentResolver.acquireContentProviderClient("$packageName.androidx-startup")?.release()
        com.didichuxing.omega.sdk.feedback.FeedbackActivator.init(this)
        com.didichuxing.tracklib.SecurityTracker.init(this)
        com.didichuxing.tracklib.fortyfivehteiibf.DebugToast.checkDebuggable(this)
    }

    companion object {
        private lateinit var sContext: Context

        /** One listener for every start of the app, so a new start does not add a second one. */
        private val reportWhileLoggedIn = com.didi.sdk.business.api.LoginApi.LoginStateListener { isLogin ->
            val report = com.didi.sdk.business.core.locationreport.api.LocationReportBusinessService.getInstance()
            if (isLogin) report.startReport() else report.stopReport()
        }

        @JvmStatic
        fun getContext(): Context = sContext
    }
}
