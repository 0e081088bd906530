/*
 * Tests the banner carousel holder that the home list adapter creates for item type 11. Its title
 * and banners render into a VerticalCarouselView, and a tap opens a banner's link and logs a
 * click. Exposure events are logged once per distinct banner list. Each call to holder replaces
 * the adapter's items, then creates and binds a fresh holder. setUp and tearDown reset the KvStore
 * entry stored under the exposure event id, the Apollo resource-logging toggle and OmegaSDK's
 * event log, so exposure state does not leak between tests.
 */
package com.didi.sdk.business.core.home.component.viewholder.banner

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.ViewFlipper
import com.didi.sdk.business.core.home.HHHomeListAdapter
import com.didi.sdk.business.core.home.R
import com.didi.sdk.business.core.home.api.HomeItems
import com.didi.sdk.business.core.home.component.widgets.horse_race_lamp.VerticalCarouselView
import com.didi.sdk.business.core.home.model.HomePageInfo
import com.didi.sdk.business.core.home.model.HomeRewardInfo
import com.didi.sdk.tools.utils.KvStore
import com.didichuxing.apollo.sdk.Apollo
import com.didichuxing.apollo.sdk.ApolloServer
import com.didichuxing.omega.sdk.init.OmegaSDK
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HomeHorseRaceLampViewHolderTest {
    private val app = RuntimeEnvironment.getApplication()
    private val adapter = HHHomeListAdapter()

    /**
     * A banner's content is its title plus "!", which lets assertions tell rendered content from
     * the title. resource_id in logData is the value exposed reads back.
     */
    private fun banner(title: String, url: String) = HomeRewardInfo.Data.Banner().apply {
        this.title = title
        content = "$title!"
        jumpUrl = url
        jumpUrlType = "h5"
        logData = mapOf("resource_id" to title)
    }

    private fun info(vararg banners: HomeRewardInfo.Data.Banner) =
        HomePageInfo.BannerInfo().apply { title = "News"; this.banners = arrayListOf(*banners) }

    /**
     * Renders each exposure event as resource_id@page_id, so both order and page are checked.
     * Every banner here is logged with page home.
     */
    private fun exposed() = OmegaSDK.getTrackedEvents().filter { it.eventId == "hh_mkt_resource_sw" }
        .map { "${it.getAttr("resource_id")}@${it.getAttr("page_id")}" }

    /**
     * Replaces the whole item list with the single given item at position 0 before creating the
     * holder.
     */
    private fun holder(data: Any): HHHomeListAdapter.BaseHolder {
        adapter.items = listOf(HomeItems.Item(11, data))
        return adapter.onCreateViewHolder(FrameLayout(app), adapter.getItemViewType(0)).also { adapter.onBindViewHolder(it, 0) }
    }

    @Before
    fun setUp() {
        KvStore.instance().put("hh_mkt_resource_sw", null)
        // Turns on the exposure logging toggle. Apollo.refresh makes the new value visible to the
        // code under test.
        ApolloServer.put("hh_home_mkt_resource_log", true, null)
        Apollo.refresh()
        OmegaSDK.clearTrackedEvents()
    }

    @After
    fun tearDown() {
        KvStore.instance().put("hh_mkt_resource_sw", null)
        ApolloServer.clear()
        Apollo.refresh()
        OmegaSDK.clearTrackedEvents()
    }

    @Test
    fun bannersAreShownAndATapOpensTheirPage() {
        val holder = holder(info(banner("a", "https://h5.example/a"), banner("b", "https://h5.example/b")))
        val carousel = holder.itemView.findViewById<VerticalCarouselView>(R.id.carouselView)!!
        // Child 0 of the carousel is the title view. Child 1 is a ViewFlipper holding one TextView
        // per banner, in list order.
        assertEquals("News", (carousel.getChildAt(0) as TextView).text.toString())
        val flipper = carousel.getChildAt(1) as ViewFlipper
        assertEquals("b!", (flipper.getChildAt(1) as TextView).text.toString())
        flipper.getChildAt(1).performClick()
        // The tap starts an ACTION_VIEW intent carrying the banner's jumpUrl, read from the
        // application shadow.
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://h5.example/b", opened.dataString)
        // The click event carries the banner's title, and exactly one is logged for banner b.
        assertEquals(1, OmegaSDK.getTrackedEvents().count { it.eventId == "hh_mkt_resource_ck" && it.getAttr("title") == "b" })

        // Marks the app debuggable only for this check. While the flag is set, rebinding the
        // holder with item type 12 and an empty banner list throws IllegalStateException. The
        // original flags are restored in finally, so later tests run non-debuggable.
        val flags = app.applicationInfo.flags
        app.applicationInfo.flags = flags or ApplicationInfo.FLAG_DEBUGGABLE
        try {
            adapter.items = listOf(HomeItems.Item(12, info()))
            assertThrows(IllegalStateException::class.java) { adapter.onBindViewHolder(holder, 0) }
        } finally {
            app.applicationInfo.flags = flags
        }
    }

    @Test
    fun exposureIsLoggedOncePerChangeOfTheList() {
        val holder = holder(info(banner("a", "u1"), banner("b", "u2")))
        assertEquals(listOf("a@home", "b@home"), exposed())
        // A payload whose list equals the last one, banner for banner, logs nothing new, so the
        // count stays at 2.
        adapter.onBindViewHolder(holder, 0, mutableListOf(mutableMapOf<String, Any?>("dt" to info(banner("a", "u1"), banner("b", "u2")))))
        assertEquals(2, exposed().size)
        // Changing one banner logs the whole new list again, including the unchanged banner a.
        adapter.onBindViewHolder(holder, 0, mutableListOf(mutableMapOf<String, Any?>("dt" to info(banner("a", "u1"), banner("c", "u3")))))
        assertEquals(listOf("a@home", "b@home", "a@home", "c@home"), exposed())

        // The page opened again draws the stored list on its new carousel, without logging it again.
        val reopened = holder(info(banner("a", "u1"), banner("c", "u3")))
        val flipper = reopened.itemView.findViewById<VerticalCarouselView>(R.id.carouselView)!!.getChildAt(1) as ViewFlipper
        assertEquals("c!", (flipper.getChildAt(1) as TextView).text.toString())
        assertEquals(4, exposed().size)
    }
}
