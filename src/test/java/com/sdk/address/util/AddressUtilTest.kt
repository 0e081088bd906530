/*
 * Checks the flags and colours StatusBarUtil puts on an Activity window, that ThreadPoolUtil's
 * single executor keeps submission order, and that the POI host follows the last switch call.
 */
package com.sdk.address.util

import android.app.Activity
import android.graphics.Color
import android.view.View
import com.sdk.poibase.PoiHostConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.util.Collections
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class AddressUtilTest {

    @Test
    fun statusBarIsTransparentOrWhiteWithItsIconStyle() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val decor = activity.window.decorView
        // The light mode is a transparent bar with the light-bar flag (dark icons) and content
        // laid out behind it. setStatusBarMode with true clears the light flag, and
        // setWhiteStatusBar sets it again on a white bar.
        StatusBarUtil.setLightStatusBar(activity)
        assertEquals(Color.TRANSPARENT, activity.window.statusBarColor)
        assertTrue(decor.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR != 0)
        assertTrue(decor.systemUiVisibility and View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN != 0)
        StatusBarUtil.setStatusBarMode(activity, true)
        assertEquals(0, decor.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
        StatusBarUtil.setWhiteStatusBar(activity)
        assertEquals(Color.WHITE, activity.window.statusBarColor)
        assertTrue(decor.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR != 0)
        assertTrue(StatusBarUtil.getStatusBarHeight(activity) > 0)
    }

    @Test
    fun poolsRunTheirTasks() {
        val latch = CountDownLatch(3)
        val order = Collections.synchronizedList(mutableListOf<Int>())
        // Two tasks on the single executor must run in submission order, giving [1, 2]; the cached
        // task only counts down, and the latch waits up to 5 s for all three.
        ThreadPoolUtil.executeSingle { order.add(1); latch.countDown() }
        ThreadPoolUtil.executeSingle { order.add(2); latch.countDown() }
        ThreadPoolUtil.executeCached { latch.countDown() }
        assertTrue(latch.await(5, TimeUnit.SECONDS))
        assertEquals(listOf(1, 2), order)
    }

    @Test
    fun hostsFollowTheLastSwitch() {
        assertEquals("https://gateway.example", HostConfig.getCommonHost())
        // PoiHostConfig.host reflects whichever of useBackupHost or useDefaultHost ran last.
        PoiHostConfig.useBackupHost()
        assertEquals("https://map-poi.backup.example", PoiHostConfig.host)
        PoiHostConfig.useDefaultHost()
        assertEquals("https://poi-map.primary.example", PoiHostConfig.host)
    }
}
