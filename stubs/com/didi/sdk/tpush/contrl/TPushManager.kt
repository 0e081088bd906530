// Push SDK stand-in: the push link, carried by PushConnectionStandIn in place of the server's socket.
package com.didi.sdk.tpush.contrl

import com.didi.sdk.push.PushLog
import com.didi.sdk.tpush.IConnectionRspListener
import com.didi.sdk.tpush.PushConnectionStandIn
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.atomic.AtomicLong

class TPushManager private constructor() {

    private val rspListeners = CopyOnWriteArraySet<IConnectionRspListener>()

    private val seqId = AtomicLong()

    @Volatile
    private var connected = false

    fun isConnected(): Boolean = connected

    fun addConnectionRspListener(listener: IConnectionRspListener) {
        rspListeners.add(listener)
    }

    fun removeConnectionRspListener(listener: IConnectionRspListener) {
        rspListeners.remove(listener)
    }

    /** Opens the link and signs in with the token; the server answers 0 on success. */
    fun connect(token: String?) {
        if (connected) return
        connected = true
        PushLog.log(3, "TPushManager", "connected, token=$token")
        notifyRetCode(0)
    }

    fun disconnect() {
        connected = false
        PushLog.log(3, "TPushManager", "disconnected")
    }

    /**
     * Sends [bytes] as a message of [type]; writes the sequence id into [seqIdOut] (8 bytes,
     * little-endian). Returns 0, or -1 when the link is down (nothing is sent, the id stays 0).
     */
    fun send(type: Int, bytes: ByteArray?, seqIdOut: ByteArray): Int {
        if (!connected) return -1
        val id = seqId.incrementAndGet()
        for (i in 0 until minOf(8, seqIdOut.size)) {
            seqIdOut[i] = (id ushr (8 * i)).toByte()
        }
        PushConnectionStandIn.onSent(type, bytes ?: ByteArray(0), id)
        return 0
    }

    /** The server's answer: 0 signs the link in, any other code leaves it down. */
    internal fun notifyRetCode(retCode: Int) {
        connected = retCode == 0
        rspListeners.forEach { it.onRetCode(retCode) }
    }

    companion object {
        private val INSTANCE = TPushManager()

        @JvmStatic
        fun getInstance(): TPushManager = INSTANCE
    }
}
