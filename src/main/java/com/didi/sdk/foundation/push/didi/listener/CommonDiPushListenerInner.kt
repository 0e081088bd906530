/*
 * Receives common push messages decoded as CommonMsgReq and passes each message's content to every
 * registered listener whose target message type matches its recommend type. Listeners come from
 * two sources: those loaded through ServiceLocator on a background thread at construction, and
 * those added or removed at runtime. Both kinds go into one set guarded by the instance lock.
 * Because loading is asynchronous, a message arriving before it finishes reaches only listeners
 * already added.
 */
package com.didi.sdk.foundation.push.didi.listener

import com.didi.sdk.business.api.ErrorLogger
import com.didi.sdk.foundation.protobuf.CommonMsgReq
import com.didi.sdk.foundation.protobuf.MsgType
import com.didi.sdk.foundation.protobuf.PushMessageType
import com.didi.sdk.foundation.push.SpiDepsApi
import com.didi.sdk.foundation.push.didi.listener.base.AbsNormalDiPushListener
import com.didi.sdk.tools.utils.Schedulers
import com.squareup.wire.Wire
import com.didi.sdk.business.api.fortyfivehteiibf.CommonDiPushListener as DiPushListener
import service.ServiceLocator

open class CommonDiPushListenerInner : AbsNormalDiPushListener<CommonMsgReq>() {

    companion object {
        private const val TAG = "CommonPushMsgReceiver"
    }

    /**
     * Every read and write holds the instance lock; as a set, an equal listener added twice is
     * stored and notified once.
     */
    private val listeners = mutableSetOf<DiPushListener>()

    init {
        // Registers the listeners provided through service loading
        Schedulers.runInBgThread {
            val staticListeners = ServiceLocator.load(DiPushListener::class.java)
            addStaticListeners(staticListeners)
        }
    }

    @Synchronized
    fun addListener(listener: DiPushListener) {
        ErrorLogger.l().info(
            TAG,
            "添加CommonDiPush监听（动态注册）：${listener.javaClass.name}"
        )
        listeners.add(listener)
    }

    @Synchronized
    fun addListeners(listeners: Iterable<DiPushListener>) = listeners.forEach {
        addListener(it)
    }

    @Synchronized
    private fun addStaticListener(listener: DiPushListener) {
        ErrorLogger.l().info(
            TAG,
            "添加CommonDiPush监听（静态注册）：${listener.javaClass.name}"
        )
        listeners.add(listener)
    }

    @Synchronized
    private fun addStaticListeners(listeners: Iterable<DiPushListener>) = listeners.forEach {
        addStaticListener(it)
    }

    @Synchronized
    fun removeListener(listener: DiPushListener) {
        ErrorLogger.l().info(
            TAG,
            "移除CommonDiPush监听（动态注册）：${listener.javaClass.name}"
        )
        listeners.remove(listener)
    }

    override fun getPayloadTypeEnum(): PushMessageType {
        return PushMessageType.kPushMessageTypeCommonMsgReq
    }

    override fun getMsgTypeEnum(): MsgType {
        return MsgType.kMsgTypeAppPushMessageReq
    }

    override fun getPayloadMsgTypeClazz(): Class<CommonMsgReq> {
        return CommonMsgReq::class.java
    }

    override fun onReceived(wire: Wire, msg: CommonMsgReq) {
        // A missing type falls back to the default; the message is dropped only when both are
        // null.
        val msgType = Wire.get(msg.recommond_type, CommonMsgReq.DEFAULT_RECOMMOND_TYPE) ?: return
        // Absent content is delivered as an empty string.
        val msgContent = Wire.get(msg.recommond_msg, "")
        dispatchToListeners(msgType, msgContent)
    }

    private fun dispatchToListeners(msgType: Int, msgContent: String) {
        // A copy is taken under the lock so callbacks run without holding it and a concurrent add
        // or remove cannot disturb the iteration.
        val dispatchedListeners = synchronized(this) { listeners.toList() }.filter {
            it.getTargetMsgType() == msgType
        }
        if (dispatchedListeners.isNotEmpty()) {
            SpiDepsApi.logInfo(TAG, "common push msg: $msgType $msgContent")
            dispatchedListeners.forEach {
                it.onReceived(msgContent)
            }
        } else {
            SpiDepsApi.logWarn(TAG, "No listener was found for common msg: $msgType")
        }
    }

}
