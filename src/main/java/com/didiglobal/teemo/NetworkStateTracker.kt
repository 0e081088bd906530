/*
 * start reads the current capabilities once, then registers a default-network callback whose
 * capability and loss events both go through changed. changed saves the old type and carrier,
 * recomputes all three fields in update, and calls onChange only when type or carrier differs, so
 * a VPN toggle alone raises no event. The volatile fields are the state that the getters read from
 * any thread. Before API 24 no callback is registered, so the state stays as first read.
 */
package com.didiglobal.teemo

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Build
import android.telephony.TelephonyManager
import androidx.annotation.RequiresApi

/**
 * Follows the default network and tells of each change of network type or carrier as a NetEvent.
 */
@RequiresApi(Build.VERSION_CODES.M)
internal object NetworkStateTracker {
    private var connectivity: ConnectivityManager? = null
    private var telephony: TelephonyManager? = null

    @Volatile
    private var type = NetworkMonitor.TYPE_NONE
    @Volatile
    private var carrier = ""
    @Volatile
    private var vpn = false

    fun start(context: Context, onChange: (NetworkMonitor.NetEvent) -> Unit) {
        // Without a ConnectivityManager nothing is tracked, and the getters keep giving their
        // defaults: TYPE_NONE, "0", "" and -1.
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return
        connectivity = cm
        telephony = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        // Seeds the state so the first callback compares against the real network rather than the
        // TYPE_NONE default.
        update(cm.getNetworkCapabilities(cm.activeNetwork))
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onCapabilitiesChanged(network: Network, caps: NetworkCapabilities) {
                changed(caps, onChange)
            }

            override fun onLost(network: Network) {
                changed(null, onChange)
            }
        }
        // registerDefaultNetworkCallback exists only from API 24, so on API 23 no change is ever
        // reported.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            cm.registerDefaultNetworkCallback(callback)
        }
    }

    /**
     * Synchronized so that two callbacks cannot interleave between reading the old values and
     * updating them, which could lose an event or send it twice.
     */
    @Synchronized
    private fun changed(caps: NetworkCapabilities?, onChange: (NetworkMonitor.NetEvent) -> Unit) {
        val oldType = type
        val oldCarrier = carrier
        update(caps)
        // Example: Wi-Fi to Wi-Fi with a VPN added gives no event, while cellular to Wi-Fi gives
        // one with the old carrier name and an empty new one.
        if (oldType == type && oldCarrier == carrier) return
        onChange(NetworkMonitor.NetEvent().also {
            it.oldType = oldType
            it.newType = type
            it.oldCarrier = oldCarrier
            it.newCarrier = carrier
            it.vpn = vpn()
            it.httpProxy = httpProxy()
            it.mobileSignalLevel = mobileSignalLevel()
        })
    }

    private fun update(caps: NetworkCapabilities?) {
        // Wi-Fi wins when a network has both transports, and any other transport, such as
        // ethernet, counts as none.
        type = when {
            caps == null -> NetworkMonitor.TYPE_NONE
            caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> NetworkMonitor.TYPE_WIFI
            caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> NetworkMonitor.TYPE_CELLULAR
            else -> NetworkMonitor.TYPE_NONE
        }
        vpn = caps?.hasTransport(NetworkCapabilities.TRANSPORT_VPN) == true
        // Carrier is kept only on cellular, so leaving cellular empties it, and that counts as a
        // change.
        carrier = if (type == NetworkMonitor.TYPE_CELLULAR) telephony?.networkOperatorName.orEmpty() else ""
    }

    /**
     * Reads the operator live rather than the tracked carrier, so it also answers on Wi-Fi.
     */
    fun carrierName(): String = telephony?.networkOperatorName?.takeIf { it.isNotEmpty() } ?: "UNKNOWN"

    fun httpProxy(): String {
        val proxy = connectivity?.defaultProxy ?: return ""
        return "${proxy.host}:${proxy.port}"
    }

    fun netType(): String = type

    fun vpn(): String = if (vpn) "1" else "0"

    /**
     * Gives -1 before API 28, without telephony, or without signal data.
     */
    fun mobileSignalLevel(): Int =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) telephony?.signalStrength?.level ?: -1 else -1
}
