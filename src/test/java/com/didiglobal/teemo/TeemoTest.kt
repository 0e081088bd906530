/*
 * Tests the network monitor's listener path and a rounding helper. The monitor's private inited
 * flag is reset so that init registers again. A Wi-Fi capabilities change is then pushed through
 * the shadowed ConnectivityManager callbacks, and both the listener event and netType must report
 * Wi-Fi.
 */
package com.didiglobal.teemo

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.didiglobal.teemo.util.scale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.util.concurrent.atomic.AtomicBoolean

@RunWith(RobolectricTestRunner::class)
class TeemoTest {
    private val ctx: Context = RuntimeEnvironment.getApplication()

    @Test
    fun networkChangeReachesListeners() {
        val events = ArrayList<NetworkMonitor.NetEvent>()
        NetworkMonitor.addNetListener(object : NetworkMonitor.NetListener {
            override fun onChange(state: NetworkMonitor.NetEvent) { events += state }
        })
        (NetworkMonitor::class.java.getDeclaredField("inited").apply { isAccessible = true }.get(NetworkMonitor) as AtomicBoolean).set(false)
        NetworkMonitor.init(ctx)
        val cm = ctx.getSystemService(ConnectivityManager::class.java)!!
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(cm).networkCallbacks.forEach { it.onCapabilitiesChanged(cm.activeNetwork!!, caps) }
        assertEquals(NetworkMonitor.TYPE_WIFI, events.last().newType)
        assertEquals(NetworkMonitor.TYPE_WIFI, NetworkMonitor.netType())
        assertTrue(NetworkMonitor.ipStackStr() in listOf("IPv4", "IPv6", "Dual", "None"))
    }

    @Test
    fun roundsTheExactBinaryValue() {
        // The double 2.675 is stored slightly below 2.675, so it rounds down to 2.67. 1.25f is
        // exact, and its tie also goes down to 1.2.
        assertEquals(2.67, 2.675.scale(2), 0.0)
        assertEquals(1.2f, 1.25f.scale(1), 0f)
    }
}
