/*
 * Each test calls one init helper and reads back what it stored in the matching SDK singleton. It
 * then changes login, city or location to see whether the helper reads those values again later.
 * LoginInfo, the ApolloServer records and StyleHelper.style are shared between tests and reset in
 * tearDown. withRegistration swaps the thread's context class loader so that a META-INF/services
 * lookup finds one given implementation or none.
 */
package com.peltelin.driver.app.third

import android.app.Application
import com.didi.safety.god.fortyfivexztxtrjyl.SafetyGodSdk
import com.didi.sdk.business.api.ApiLog
import com.didi.sdk.business.api.ApiLogService
import com.didi.sdk.business.api.fortyfivedljns.UpgradeConfig
import java.io.File
import com.didi.sdk.business.api.ConfigCenter
import com.didi.sdk.business.api.DRNManager
import com.didi.sdk.business.api.MapSugService
import com.didi.sdk.foundation.protobuf.SourceType
import com.peltelin.driver.app.third.drn.DRNInitHelper
import com.peltelin.driver.app.third.log.LogInitHelper
import com.peltelin.driver.app.third.map.MapInitHelper
import com.peltelin.driver.util.CrashUtils
import com.didi.sdk.business.api.LocationInfo
import com.didi.sdk.business.api.LoginInfo
import com.didi.sdk.business.api.OmegaConfig
import com.didi.sdk.business.api.OmegaConfigManager
import com.didi.sdk.business.api.OmegaTracker
import com.didi.sdk.business.api.PayManager
import com.didi.sdk.business.api.ToastManager
import com.didi.sdk.business.api.UserInfo
import com.didi.sdk.business.api.UpgradeManager
import com.didichuxing.apollo.sdk.Apollo
import com.didichuxing.apollo.sdk.ApolloServer
import com.didichuxing.omega.sdk.init.OmegaSDK
import com.peltelin.driver.R
import com.peltelin.driver.app.StyleHelper
import com.peltelin.driver.app.third.apollo.ApolloInitHelper
import com.peltelin.driver.app.third.config.ConfigInitHelper
import com.peltelin.driver.app.third.fortyfivececbrmxut.TrackInitHelper
import com.peltelin.driver.app.third.fortyfivetjmsd.SafetyGodInitHelper
import com.kf.universal.base.utils.PayBaseParamUtil
import com.peltelin.driver.app.third.prism.PrismInitHelper
import com.peltelin.driver.app.third.toast.ToastInitHelper
import com.peltelin.driver.app.third.upgrade.UpgradeInitHelper
import com.didi.sdk.business.api.config.toast.ToastStyle
import com.xiaojuchefu.prism.tool.Prism
import org.junit.After
import java.net.URL
import java.util.Collections
import java.util.Enumeration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import android.content.Intent

/** One test a job of the init helpers, each through the helper's own init. */
@RunWith(RobolectricTestRunner::class)
class InitHelpersTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        // Several tests log in, record requests or switch the toast style, so all three are reset
        // for the next test.
        LoginInfo.getInstance().logout()
        ApolloServer.clear()
        StyleHelper.style = ToastStyle.HH
    }

    @Test
    fun apolloIsSetUpAndRefreshedWithCurrentParamsOnLoginChange() {
        // The toggle and its parameter n=5 are preloaded so that the lookup after init can read
        // them back.
        ApolloServer.put("hh_test_toggle", true, mapOf("n" to 5))
        ApolloInitHelper.init(app)
        // Init records the server URL, the namespace and the request params. car_level is sent as
        // an empty string when nothing supplies it.
        assertEquals("https://apollo.example/", ApolloServer.lastUrl)
        assertEquals("gulf_driver", ApolloServer.lastNamespace)
        assertEquals(app.packageName, ApolloServer.lastParams["package_name"])
        assertEquals("", ApolloServer.lastParams["car_level"])
        assertEquals(5, Apollo.getToggle("hh_test_toggle").experiment.getParam("n", 0))

        // A login adds exactly one request carrying pid 42, and a logout adds one more without
        // pid. Init must therefore register a login listener that rebuilds the params each time.
        val before = ApolloServer.requestCount
        LoginInfo.getInstance().login("u1", "13800000000", "tok", "42", "t")
        assertEquals(before + 1, ApolloServer.requestCount)
        assertEquals("42", ApolloServer.lastParams["pid"])
        LoginInfo.getInstance().logout()
        assertEquals(before + 2, ApolloServer.requestCount)
        assertEquals(null, ApolloServer.lastParams["pid"])
    }

    @Test
    fun configCenterGetsTheDriverApiAndPath() {
        ConfigInitHelper.init(app)
        val info = ConfigCenter.getInstance().clientInfo
        assertEquals(UserInfo.getInstance().apiV1DriverUrl, info.baseUrl)
        assertEquals("dGetConfig/index", info.path)
        assertSame(app, info.application)
    }

    @Test
    fun trackingBuildsItsConfigOrKeepsAPresetOneAndAddsSourceType() {
        // Clearing the preset makes TrackInitHelper build its own config.
        OmegaConfigManager.getInstance().setOmegaConfig(null)
        TrackInitHelper.init(app)
        val built = OmegaTracker.getInstance().config
        assertEquals("com.peltelin.driver.fictitious", built.commonParams.virtualPackageName)
        assertEquals(UserInfo.getInstance().omegaHost, built.omegaHost)
        OmegaSDK.clearTrackedEvents()
        OmegaTracker.getInstance().trackEvent("e1")
        val event = OmegaSDK.getTrackedEvents().single()
        // Each tracked event gets source_type 2 and the package name added to its attributes.
        assertEquals(2, event.getAttr("source_type"))
        assertEquals(app.packageName, event.getAttr("package_name"))

        // With a config already registered, init keeps that exact object instead of building a new
        // one.
        val preset = OmegaConfig.Builder().setApplication(app).build()
        OmegaConfigManager.getInstance().setOmegaConfig(preset)
        TrackInitHelper.init(app)
        assertSame(preset, OmegaTracker.getInstance().config)
        assertNotSame(built, OmegaTracker.getInstance().config)
        // Cleared again so that the preset does not reach later tests.
        OmegaConfigManager.getInstance().setOmegaConfig(null)
    }

    @Test
    fun safetyGodTakesTheStyleAndItsTips() {
        // Style KF gives SDK style 1 and the KF camera tips. HH gives style 4 and the HH tips, so
        // the style is read on every init.
        StyleHelper.style = ToastStyle.KF
        SafetyGodInitHelper.init(app)
        assertEquals(1, SafetyGodSdk.style)
        assertEquals("https://security.rideplatform.example", SafetyGodSdk.serverUrl)
        assertEquals(app.getString(R.string.kf_camera_permission_tips_window_content), SafetyGodSdk.cameraTips)

        StyleHelper.style = ToastStyle.HH
        SafetyGodInitHelper.init(app)
        assertEquals(4, SafetyGodSdk.style)
        assertEquals(app.getString(R.string.hh_camera_permission_tips_window_content), SafetyGodSdk.cameraTips)
        assertNotEquals(app.getString(R.string.kf_camera_permission_tips_window_content), SafetyGodSdk.cameraTips)
        // The position provider returns the coordinates most recently given to LocationInfo.
        LocationInfo.getInstance().updateLocation(30.5, 104.1)
        assertEquals(30.5, SafetyGodSdk.positionProvider.getLatitude(), 0.0)
        assertEquals(104.1, SafetyGodSdk.positionProvider.getLongitude(), 0.0)
        // The URL handler opens links as an ACTION_VIEW intent started from the application.
        SafetyGodSdk.handler.openUrl("https://help.example/face")
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://help.example/face", opened.dataString)
    }

    @Test
    fun payParamsCarryTheCurrentCityAndToken() {
        // No init runs in this test. The provider is fetched before the city and login change, yet
        // it reports the new values, so it reads them on each access.
        val provider = PayManager.getInstance().paramsProvider
        LocationInfo.getInstance().updateCity("1", "city")
        assertEquals("101-1-001", provider.bizCode)
        assertEquals("1", PayBaseParamUtil.buildPublicParams(app)["city_id"])
        // The public pay params carry the city id and an appversion of "1.0".
        assertEquals("1.0", PayBaseParamUtil.buildPublicParams(app)["appversion"])
        LoginInfo.getInstance().login("u1", "p", "tok9", "42", "t")
        assertEquals("tok9", provider.token)
        // The client type is fixed at 2, whoever is logged in.
        assertEquals(2, provider.clientType)
    }

    @Test
    fun prismGetsPackageAndOmegaHostBeforeInit() {
        // Init copies the package name, the tracking host and the application into Prism.
        PrismInitHelper.init(app)
        assertEquals(app.packageName, Prism.packageName)
        assertEquals(UserInfo.getInstance().omegaHost, Prism.omegaHost)
        assertSame(app, Prism.application)
    }

    @Test
    fun toastManagerUsesTypeTwo() {
        ToastInitHelper.init(app)
        // The toast config uses the HH style, and showToast ends in a real toast that Robolectric
        // records.
        assertEquals(ToastStyle.HH, ToastManager.getInstance().config.toastStyle)
        ToastManager.getInstance().showToast("hello")
        assertEquals("hello", ShadowToast.getTextOfLatestToast())
    }

    /** Runs block with impl as the only registration of service (a META-INF/services file), or none. */
    private fun withRegistration(service: Class<*>, impl: Class<*>?, block: () -> Unit) {
        val thread = Thread.currentThread()
        val loader = thread.contextClassLoader
        // The temp file lists the implementation's class name, or nothing when impl is null, so
        // that a lookup finds no provider.
        val file = File.createTempFile("services", ".txt").apply { writeText(impl?.name ?: "") }
        thread.contextClassLoader = object : ClassLoader(loader) {
            override fun getResources(name: String): Enumeration<URL> = when {
                name == "META-INF/services/" + service.name -> Collections.enumeration(listOf(file.toURI().toURL()))
                // Every other service file is hidden so that no unrelated registration is picked
                // up while the block runs.
                name.startsWith("META-INF/services/") -> Collections.emptyEnumeration()
                else -> super.getResources(name)
            }
        }
        try {
            block()
        } finally {
            // Restored in finally so that a failing block cannot leave the replaced loader on the
            // test thread.
            thread.contextClassLoader = loader
        }
    }

    @Test
    fun apiLogUsesTheRegisteredServiceOrBuildsOne() {
        // When an ApiLogService implementation is registered, init uses it as it is.
        withRegistration(ApiLogService::class.java, TestApiLogService::class.java) { LogInitHelper.init(app) }
        assertTrue(ApiLog.getInstance().service is TestApiLogService)

        LoginInfo.getInstance().login("u7", "13900000000", "tok", "42", "t")
        // With nothing registered, init builds a plain ApiLogService and fills it with the phone
        // and uid of the user logged in at that moment.
        withRegistration(ApiLogService::class.java, null) { LogInitHelper.init(app) }
        val service = ApiLog.getInstance().service
        assertEquals(TestApiLogService::class.java.superclass, service.javaClass)
        assertEquals("https://catchdata.example/", service.uploadUrl)
        assertEquals("13900000000", service.phone)
        assertEquals("u7", service.uid)
        val crash = RuntimeException("boom")
        // Crash messages are built by CrashUtils.createCrashMessage.
        assertEquals(CrashUtils.createCrashMessage(app, crash), service.crashMessage(crash))
        ApiLog.getInstance().info("T", "line")
        // An info call is stored as "I/T: line", with the level letter, the tag and then the
        // message.
        assertTrue(service.lines.contains("I/T: line"))
    }

    @Test
    fun drnSendsWithTheSessionAndTheAppHeaders() {
        // The login comes before init, and the same token appears as the executor session and as
        // the token header.
        LoginInfo.getInstance().login("u1", "p", "tok5", "42", "t")
        DRNInitHelper.init(app)
        val network = DRNManager.getInstance().config.network
        assertEquals("tok5", network.executor.session)
        // No common params are added, and the headers supplier carries the token.
        assertTrue(network.commonParams.get().isEmpty())
        assertEquals("tok5", network.headers.get()["token"])
        assertSame(app, DRNManager.getInstance().config.app)
    }

    @Test
    fun mapSuggestionsReadTheDriverOnEachCall() {
        // Init runs before the login and the city change, yet the driver info shows both, so it is
        // read again on each call.
        MapInitHelper.init(app)
        LoginInfo.getInstance().login("u1", "13700000000", "tok3", "88", "tk")
        LocationInfo.getInstance().updateCity("5", "Chengdu")
        val info = MapSugService.getInstance().driverInfo
        assertEquals("tok3", info.token)
        assertEquals("88", info.driverId)
        assertEquals("13700000000", info.driverPhoneNum)
        assertEquals("tk", info.ticket)
        assertEquals("Chengdu", info.cityName)
        // Road distance 3000, product 598 and case "1" are fixed values that do not depend on the
        // login.
        assertEquals(3000, info.roadDestDist)
        assertEquals("YOUR_MAP_ACCESS_KEY", info.accKey)
        assertEquals(598, info.productId)
        assertEquals("1", info.caseId)
        assertEquals(SourceType.SourceTypeHonghu, MapSugService.getInstance().config.sourceType)
    }

    @Test
    fun upgradeTakesTheRegisteredConfigOrFallsBackToTheApmHost() {
        // A registered UpgradeConfig is used as it is; with none registered, the config host is
        // UpgradeInitHelper.API_HOST.
        withRegistration(UpgradeConfig::class.java, TestUpgradeConfig::class.java) { UpgradeInitHelper.init(app) }
        assertTrue(UpgradeManager.getInstance().config is TestUpgradeConfig)

        withRegistration(UpgradeConfig::class.java, null) { UpgradeInitHelper.init(app) }
        assertEquals(UpgradeInitHelper.API_HOST, UpgradeManager.getInstance().config.host)
    }
}

/**
 * An empty subclass that tells a registered service apart from one init builds itself. Its
 * superclass is the class init builds when none is registered.
 */
class TestApiLogService : ApiLogService()

/**
 * Returns a fixed host, so that the registered config can be told apart from the config init
 * builds itself.
 */
class TestUpgradeConfig : UpgradeConfig {
    override fun getHost(): String = "http://localhost/upgrade"
}
