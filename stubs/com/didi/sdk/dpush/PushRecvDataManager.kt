// Push SDK stand-in: hands every message that arrives on the push link to the registered receivers.
package com.didi.sdk.dpush

import com.didi.sdk.push.PushLog
import java.util.concurrent.CopyOnWriteArraySet

class PushRecvDataManager private constructor() {

    private val listeners = CopyOnWriteArraySet<AbsPushRcvDataListener>()

    fun addListener(listener: AbsPushRcvDataListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: AbsPushRcvDataListener) {
        listeners.remove(listener)
    }

    fun dispatch(msgType: Int, data: ByteArray) {
        listeners.forEach {
            try {
                it.onRcvData(msgType, data)
            } catch (e: Exception) {
                PushLog.log(6, "PushRecvDataManager", "listener ${it.javaClass.name} failed: $e")
            }
        }
    }

    companion object {
        private val INSTANCE = PushRecvDataManager()

        @JvmStatic
        fun getInstance(): PushRecvDataManager = INSTANCE
    }
}
