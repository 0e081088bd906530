/*
 * In-process broadcasting through LocalBroadcastManager, so intents never leave the app.
 * BroadcastHelper and the top-level sendBroadcast only add ways to fill extras before the same
 * send.
 */
package com.didi.sdk.foundation.tools

import android.content.BroadcastReceiver
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager

/**
 * Broadcasts inside the app (LocalBroadcastManager).
 */
object BroadcastUtil {
    /**
     * The manager is fetched from the application context on each use;
     * LocalBroadcastManager.getInstance returns the same manager every time.
     */
    private val manager get() = LocalBroadcastManager.getInstance(AppContextProvider.getContext())

    @JvmStatic
    fun sendBroadcast(action: String) = sendBroadcast(Intent(action))

    @JvmStatic
    fun sendBroadcast(intent: Intent) {
        manager.sendBroadcast(intent)
    }

    @JvmStatic
    fun registerReceiver(receiver: BroadcastReceiver, vararg actions: String) {
        // With no actions the filter matches nothing, so the receiver is registered but never
        // called.
        val filter = IntentFilter()
        actions.forEach { filter.addAction(it) }
        manager.registerReceiver(receiver, filter)
    }

    @JvmStatic
    fun unregisterReceiver(receiver: BroadcastReceiver) {
        manager.unregisterReceiver(receiver)
    }
}

/**
 * Thin forwarders to BroadcastUtil. Its sendBroadcast runs block on the new Intent as receiver
 * before sending.
 */
object BroadcastHelper {
    @JvmStatic
    fun registerReceiver(receiver: BroadcastReceiver, vararg actions: String) =
        BroadcastUtil.registerReceiver(receiver, *actions)

    @JvmStatic
    fun unregisterReceiver(receiver: BroadcastReceiver) = BroadcastUtil.unregisterReceiver(receiver)

    /** Sends the action with the extras that block puts in. */
    @JvmStatic
    fun sendBroadcast(action: String, block: Intent.() -> Unit = {}) =
        BroadcastUtil.sendBroadcast(Intent(action).apply(block))
}

/** Sends the action inside the app after fill has put its extras in. */
fun sendBroadcast(action: String, fill: (Intent) -> Unit = {}) =
    BroadcastUtil.sendBroadcast(Intent(action).also(fill))
