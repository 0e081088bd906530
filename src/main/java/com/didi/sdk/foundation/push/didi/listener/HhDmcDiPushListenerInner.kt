/*
 * Routes unified push messages to DmcDiPushListener instances, using the integer message type read
 * from each JSON payload. Listeners come from a background ServiceLoader lookup started at
 * construction, and from addListener calls. Each listener is stored under every type its
 * getTargetMsgTypes returns, and the instance lock guards the map.
 */
package com.didi.sdk.foundation.push.didi.listener

import androidx.collection.ArrayMap
import com.didi.sdk.business.api.ApiLog
import com.didi.sdk.business.api.fortyfivehteiibf.DmcDiPushListener
import com.didi.sdk.business.api.push.model.DmcMessage
import com.didi.sdk.foundation.protobuf.PushMessageType
import com.didi.sdk.foundation.push.PushLog
import com.didi.sdk.foundation.push.didi.listener.base.HhAbsNormalDiPushListener
import com.didi.sdk.tools.utils.TaskExecutor
import com.didichuxing.foundation.spi.ServiceLoader
import org.json.JSONObject

/**
 * [DmcDiPushListener]的内部处理实现
 */
open class HhDmcDiPushListenerInner : HhAbsNormalDiPushListener() {

    companion object {
        private const val TAG = "HhDmcDiPushListenerInner"
    }

    /**
     * key是消息类型
     * value是对应消息类型的监听器集合
     */
    private val listenersByMsgType: ArrayMap<Int, MutableSet<DmcDiPushListener<*>>> = ArrayMap()

    init {
        // Loading runs asynchronously, so a message that arrives before it finishes reaches only
        // listeners added dynamically.
        TaskExecutor.execute {
            addInternalListeners(ServiceLoader.load(DmcDiPushListener::class.java))
        }
    }

    override fun getHhPushDataType(): Int = PushMessageType.kPushMessageTypeUnifyReq.value

    override fun onReceive(data: JSONObject?) {
        data ?: return
        // Only the listeners registered for the message's type get it.
        val listeners = synchronized(this) { listenersByMsgType[data.optInt(DmcMessage.KEY_MSG_TYPE)]?.toList() }
        // The snapshot was copied under the lock, so callbacks run outside it and may add or
        // remove listeners. A missing type key reads as 0, and an unmatched type dispatches
        // nothing.
        listeners?.forEach { listener ->
            performDispatchDmcMsg(listener, data)
        }
    }

    /**
     * The type parameter ties the DmcMessage to the listener's own T. An exception from one
     * listener is logged and does not stop the others.
     */
    private fun <T> performDispatchDmcMsg(listener: DmcDiPushListener<T>, data: JSONObject) {
        try {
            listener.onReceived(DmcMessage(data, listener))
        } catch (e: Exception) {
            PushLog.error(TAG, "Failed to parse dmc msg body. ${e.localizedMessage}")
        }
    }

    @Synchronized
    fun addListener(listener: DmcDiPushListener<*>) {
        ApiLog.getInstance().info(TAG, "添加HhDmcDiPush监听（动态注册）：${listener.javaClass.name}")
        listener.getTargetMsgTypes().forEach {
            // The set ignores duplicates, so adding a listener twice registers it once per type.
            listenersByMsgType.getOrPut(it) { mutableSetOf() }.add(listener)
        }
    }

    @Synchronized
    fun addListeners(handlers: Iterable<DmcDiPushListener<*>>) {
        handlers.forEach { addListener(it) }
    }

    @Synchronized
    fun removeListener(listener: DmcDiPushListener<*>) {
        ApiLog.getInstance().info(TAG, "移除HhDmcDiPush监听（动态注册）：${listener.javaClass.name}")
        listener.getTargetMsgTypes().forEach {
            // Types with no set are skipped, and sets emptied here stay in the map.
            listenersByMsgType[it]?.remove(listener)
        }
    }

    @Synchronized
    private fun addInternalListener(listener: DmcDiPushListener<*>) {
        ApiLog.getInstance().info(TAG, "添加HhDmcDiPush监听（静态注册）：${listener.javaClass.name}")
        listener.getTargetMsgTypes().forEach {
            listenersByMsgType.getOrPut(it) { mutableSetOf() }.add(listener)
        }
    }

    @Synchronized
    private fun addInternalListeners(iterable: Iterable<DmcDiPushListener<*>>) {
        iterable.forEach {
            addInternalListener(it)
        }
    }

}
