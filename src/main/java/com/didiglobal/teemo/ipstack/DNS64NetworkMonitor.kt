/*
 * Watches network changes and passes the link properties of the current network to DNS64Utils,
 * both from a ConnectivityManager callback and from a periodic timer. The callback records the
 * network it last reported in curAvailableNetwork, so losing that network resets ResultReporter.
 * The timer re-reads the active network's link properties every Config.pollIntervalMillis, which
 * is read once here, so start should run after Config.parseApollo has set that interval. Any
 * failure during setup is stored as the error message in ResultReporter.result.
 */
package com.didiglobal.teemo.ipstack

import android.content.Context
import android.net.ConnectivityManager
import android.net.LinkProperties
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import com.didiglobal.teemo.log.Logger
import com.peltelin.driver.util.NetworkUtil
import java.util.Timer
import java.util.TimerTask

/**
 * Holds the network whose link properties were last fed to DNS64Utils, so onLost can tell
 * whether the current network went away.
 */
object DNS64NetworkMonitor {
    var curAvailableNetwork: Network? = null

    fun start(context: Context) {
        try {
            // If the service lookup yields null, no callback or timer is set up and no error is
            // recorded.
            NetworkUtil.getSystemService(context, Context.CONNECTIVITY_SERVICE)
                ?.let { it as ConnectivityManager }?.let { connectivityManager ->
                    val ipv6NetworkCallback = object : ConnectivityManager.NetworkCallback() {
                        override fun onLost(network: Network) {
                            Logger.log("network = $network")
                            if (network == curAvailableNetwork) {
                                // Losing any other network leaves the reported result untouched.
                                ResultReporter.reset()
                            }
                        }

                        override fun onAvailable(network: Network) {
                            Logger.log("network = $network")
                            // From Android O the platform follows onAvailable with
                            // onLinkPropertiesChanged, which already updates. Below O, this is the
                            // only update for a newly available network.
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                                curAvailableNetwork = network
                                val lp = connectivityManager.getLinkProperties(network)
                                DNS64Utils.update(lp)
                            }
                        }

                        override fun onLinkPropertiesChanged(
                            network: Network,
                            linkProperties: LinkProperties
                        ) {
                            Logger.log("network = $network, linkProperties = $linkProperties")
                            curAvailableNetwork = network
                            DNS64Utils.update(linkProperties)
                        }
                    }
                    // From N on, follow the default network; before that, request unrestricted networks
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        connectivityManager.registerDefaultNetworkCallback(ipv6NetworkCallback)
                    } else {
                        connectivityManager.registerNetworkCallback(
                            NetworkRequest.Builder().run {
                                addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED)
                                build()
                            },
                            ipv6NetworkCallback
                        )
                    }
                    // Runs on the Timer's own thread, so DNS64Utils.update is also called off the
                    // callback thread. The first run is immediate (delay 0), and later runs repeat
                    // with a fixed delay of pollIntervalMillis.
                    val task = object : TimerTask() {
                        override fun run() {
                            connectivityManager.run {
                                DNS64Utils.update(
                                    getLinkProperties(activeNetwork)
                                )
                            }
                        }
                    }
                    Timer().schedule(
                        task,
                        0L,
                        Config.pollIntervalMillis
                    )
                }
        } catch (e: Throwable) {
            // Callbacks registered before the failure stay registered.
            ResultReporter.result.errorMsg = e.message ?: "NetworkMonitor start fail"
        }
    }

}
