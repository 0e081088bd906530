/*
 * Drives WebUtils through remote config toggles: the URL query rules, bridge parameter rewriting
 * and load reporting all come from ApolloServer entries that are read after Apollo.refresh(). The
 * same instance is checked again after the toggles are cleared, so the test relies on config being
 * read on each call and not fixed when the instance is built.
 */
package com.didi.sdk.foundation.hybrid

import android.net.Uri
import com.didi.sdk.business.api.LocationInfo
import com.didichuxing.apollo.sdk.Apollo
import com.didichuxing.apollo.sdk.ApolloServer
import com.didichuxing.omega.sdk.init.OmegaSDK
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WebUtilsTest {

    @Test
    fun rewritesUrlsAndBridgeParamsFromConfigAndReportsLoads() {
        ApolloServer.clear()
        // Rules are keyed by authority plus path, by authority alone, and by the wildcard; each
        // removes the listed query keys and may add location keys.
        ApolloServer.put("hhdriver_h5_params_config", true, mapOf("config" to
            """{"a.com/p":{"removeConfig":["token"],"addConfig":["lat","lng"]},"a.com":{"removeConfig":["x"]},"*":{"removeConfig":["y"]}}"""))
        ApolloServer.put("hhdriver_h5_bridge_params", true, mapOf("config" to
            """{"removeConfig":["phone","age","obj"],"addConfig":["lat"]}"""))
        ApolloServer.put("hhdriver_h5_common_params_report", true, null)
        Apollo.refresh()
        // Supplies the lat and lng values that addConfig rules and bridge params inject.
        LocationInfo.getInstance().updateLocation(30.5, 114.25)
        val web = WebUtils.instance

        // path rule beats authority rule; lat present is kept, lng added
        val out = Uri.parse(web.applyUrlRules("https://a.com/p?token=t&x=1&lat=9"))
        assertEquals(setOf("x", "lat", "lng"), out.queryParameterNames)
        assertEquals("9", out.getQueryParameter("lat"))
        assertEquals("114.25", out.getQueryParameter("lng"))
        // There is no rule for /q, so the a.com rule removes x; y survives, which shows the
        // wildcard rule is not applied on top of an authority match.
        assertEquals("https://a.com/q?y=2", web.applyUrlRules("https://a.com/q?x=1&y=2"))
        // b.com has no rule of its own, so the wildcard rule removes y.
        assertEquals("https://b.com/q?x=1", web.applyUrlRules("https://b.com/q?x=1&y=2"))
        // A file URL comes back unchanged.
        assertEquals("file:///a?token=1", web.applyUrlRules("file:///a?token=1"))

        val params = web.processParams(hashMapOf("phone" to "138", "age" to 3.5, "obj" to listOf(1), "k" to "v", "lat" to "1"))
        // Removed keys are blanked by type: a string becomes empty, a number becomes 0 and any
        // other object becomes null; lat is overwritten with the current latitude, 30.5.
        assertEquals(hashMapOf<String, Any?>("phone" to "", "age" to 0, "obj" to null, "k" to "v", "lat" to "30.5"), params)

        OmegaSDK.clearTrackedEvents()
        WebUtils.reportWebUrl("https://a.com/p?q=1")
        // Only the https load is reported; the ftp URL adds no event, so one event is left.
        WebUtils.reportWebUrl("ftp://a.com/p")
        val events = OmegaSDK.getTrackedEvents()
        assertEquals(1, events.size)
        assertEquals("hhdriver_h5_common_params_report", events[0].eventId)

        // toggles off: everything passes unchanged
        ApolloServer.clear()
        Apollo.refresh()
        assertEquals("https://a.com/p?token=t", web.applyUrlRules("https://a.com/p?token=t"))
        assertEquals(hashMapOf<String, Any?>("phone" to "1"), web.processParams(hashMapOf("phone" to "1")))
        // With the toggles cleared, shouldHandleUris accepts even null.
        assertTrue(WebUtils.shouldHandleUris(null))
    }
}
