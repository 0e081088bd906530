/*
 * Keeps one process-wide view of the network. It answers IP-stack queries through a native object,
 * and forwards the other lookups to NetworkStateTracker only on API 23 and above, returning fixed
 * fallbacks below that. After init(context) starts the tracker once, each state it reports is
 * passed to every listener in the set.
 */
package com.didiglobal.teemo

import android.content.Context
import android.os.Build
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.atomic.AtomicBoolean

object NetworkMonitor {

    /**
     * Kotlin runs object initializers in textual order, so this must stay above the init block
     * that uses it.
     */
    private val jni=TeemoJni()

    init {
        jni.init(null)
    }


    private val inited = AtomicBoolean(false)

    fun init(context: Context){
        // compareAndSet lets only the first caller through, even across threads; later calls are
        // ignored, whatever their context.
        if (!inited.compareAndSet(false, true)) return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            // every network change is forwarded to all registered listeners
            NetworkStateTracker.start(context){
                    state-> netListeners.forEach {
                        it.onChange(state)
                    }
            }
        }
    }

    // 1 = IPv4, 2 = IPv6, 3 = dual stack, anything else = none
    fun ipStack() = jni.ipStack()


    /**
     * True for IPv6-only (2) and dual stack (3).
     */
    fun supportIpv6()= ipStack() >= 2


    fun ipStackStr() =when (ipStack()) {
        1 -> "IPv4"
        2 -> "IPv6"
        3 -> "Dual"
        else -> "None"
    }



    const val TYPE_WIFI          = "WIFI"

    const val TYPE_CELLULAR = "CELLULAR"

    const val TYPE_2G            = "2G"

    const val TYPE_3G            = "3G"

    const val TYPE_4G            = "4G"

    const val TYPE_5G            = "5G"

    const val TYPE_NONE          = "UNKNOWN"



    /**
     * Below API 23 these getters give fixed values: "UNKNOWN", three empty strings, or -1.
     */
    @JvmStatic
    fun carrierName() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) NetworkStateTracker.carrierName() else "UNKNOWN"

    @JvmStatic
    fun httpProxy() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) NetworkStateTracker.httpProxy() else ""

    @JvmStatic
    fun netType() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) NetworkStateTracker.netType() else ""

    @JvmStatic
    fun vpn() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) NetworkStateTracker.vpn() else ""

    @JvmStatic
    fun mobileSignalLevel() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) NetworkStateTracker.mobileSignalLevel() else -1


    interface NetListener{
        fun onChange(state: com.didiglobal.teemo.NetworkMonitor.NetEvent)
    }

    /**
     * Defaults match the pre-API-23 fallbacks: TYPE_NONE types, empty strings and a signal level
     * of -1.
     */
    class NetEvent {
        var oldType: String = TYPE_NONE
        var newType: String = TYPE_NONE
        var oldCarrier: String = ""
        var newCarrier: String = ""
        var vpn: String = ""
        var httpProxy: String = ""
        var mobileSignalLevel: Int = -1

        override fun toString(): String {
            return "NetEvent(oldType='$oldType', newType='$newType', oldCarrier='$oldCarrier', newCarrier='$newCarrier', vpn='$vpn', httpProxy='$httpProxy', mobileSignalLevel=$mobileSignalLevel)"
        }
    }

    /**
     * Copy-on-write lets the forwarding loop iterate safely while other threads add or remove
     * listeners.
     */
    private val netListeners = CopyOnWriteArraySet<NetListener>()

    @JvmStatic
    fun addNetListener(listener:NetListener){
        // As a set, adding the same listener twice still notifies it once.
        netListeners.add(listener)
    }

    @JvmStatic
    fun removeListener(lister: NetListener){
        netListeners.remove(lister)
    }

}
