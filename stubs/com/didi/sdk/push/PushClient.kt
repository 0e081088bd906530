// Push SDK stand-in: the client options (token) and the keyed receivers, loaded through ServiceLoader.
package com.didi.sdk.push

import java.util.ServiceLoader

class PushClient private constructor() {

    class Option(val token: String?)

    @Volatile
    var option: Option = Option(null)

    /** Registered receivers; an entry whose class can't be loaded is skipped. */
    private val receivers: List<PushReceiveListener<*>> by lazy {
        val found = mutableListOf<PushReceiveListener<*>>()
        val it = ServiceLoader.load(PushReceiveListener::class.java).iterator()
        while (runCatching { it.hasNext() }.getOrDefault(false)) {
            runCatching { it.next() }.onSuccess { found.add(it) }
        }
        found
    }

    @Suppress("UNCHECKED_CAST")
    fun dispatch(msgType: Int, data: ByteArray) {
        val key = PushKey.Creator.createPushMsgKey(msgType).generateKey()
        receivers.filter { it is PushKey && it.generateKey() == key }.forEach {
            try {
                (it as PushReceiveListener<ByteArrayPushResponse>).onReceive(ByteArrayPushResponse(msgType, data))
            } catch (e: Exception) {
                PushLog.log(6, "PushClient", "receiver ${it.javaClass.name} failed: $e")
            }
        }
    }

    companion object {
        private val INSTANCE = PushClient()

        @JvmStatic
        fun getClient(): PushClient = INSTANCE
    }
}
