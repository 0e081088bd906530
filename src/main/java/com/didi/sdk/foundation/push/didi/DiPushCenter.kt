/*
 * Singleton facade over the TPush long connection. It sends messages and, when a city id is known,
 * stamps city data into BinaryMsg, returning the sequence id from an 8-byte buffer as a
 * non-negative BigInteger. It registers receive listeners with PushRecvDataManager, wrapping each
 * through an optional SPI PushHandler and remembering the wrapper so removal passes that same
 * instance. init creates connectionListener and hooks login state: login starts an online push,
 * and logout stops and disconnects. release undoes init, and initStaticListeners before init
 * registers no connection listener because connectionListener is still null.
 */
package com.didi.sdk.foundation.push.didi

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import com.didi.sdk.business.api.ErrorLogger
import com.didi.sdk.business.api.LoginApi
import com.didi.sdk.dpush.AbsPushRcvDataListener
import com.didi.sdk.dpush.PushRecvDataManager
import com.didi.sdk.foundation.protobuf.MsgType
import com.didi.sdk.foundation.push.SpiDepsApi
import com.didi.sdk.foundation.push.didi.connection.PushConnService
import com.didi.sdk.foundation.push.didi.connection.PushConnStateListener
import com.didi.sdk.foundation.push.didi.listener.CommonDiPushListenerInner
import com.didi.sdk.foundation.push.didi.listener.DmcDiPushListenerInner
import com.didi.sdk.foundation.push.didi.listener.HhCommonDiPushListenerInner
import com.didi.sdk.foundation.push.didi.listener.HhDmcDiPushListenerInner
import com.didi.sdk.foundation.push.didi.listener.base.DiPushListener
import com.didi.sdk.foundation.tools.BroadcastUtil
import com.didi.sdk.push.PushLog
import com.didi.sdk.tpush.IConnectionRspListener
import com.didi.sdk.tpush.contrl.TPushManager
import com.didi.sdk.tpush.protobuf.BinaryMsg
import com.squareup.wire.Message
import com.squareup.wire.Wire
import java.math.BigInteger
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArraySet
import com.didi.sdk.business.api.fortyfivehteiibf.CommonDiPushListener as PushEventListener
import com.didi.sdk.business.api.fortyfivehteiibf.DmcDiPushListener as PushCallback
import com.didi.sdk.business.api.fortyfivehteiibf.OnStartPushListener as ConnectionObserver
import spi.ServiceLocator
import spiannotation.ServiceContract

/**
 * 基础基础长链接入口
 */
object DiPushCenter : LoginApi.LoginStateListener{

    const val TAG = "PushCenter -> "

    /**
     * Loaded once when the object is first touched; when it is null, addStaticListener registers
     * listeners unwrapped.
     */
    private val PUSH_HANDLER: PushHandler? = ServiceLocator.load(PushHandler::class.java).get()

    /**
     * A copy-on-write set lets notifyConnectionChanged iterate while observers are added or
     * removed, and adding the same observer twice keeps one entry.
     */
    private val onStartPushListeners = CopyOnWriteArraySet<ConnectionObserver>()

    /**
     * Maps each listener to the instance handed to PushRecvDataManager, so removal passes the same one.
     */
    private val registeredListeners = ConcurrentHashMap<AbsPushRcvDataListener, AbsPushRcvDataListener>()

    /**
     * Lazy, so the first touch builds it: initStaticListeners, addPushEventListener or
     * removePushEventListener. Each of these four inner listeners is both a receive listener
     * registered with PushRecvDataManager and a fan-out point for app callbacks.
     */
    val commonPushListener by lazy { CommonDiPushListenerInner() }

    val commonPushListenerHh by lazy { HhCommonDiPushListenerInner() }

    val dmcPushListener by lazy { DmcDiPushListenerInner() }

    val dmcPushListenerHh by lazy { HhDmcDiPushListenerInner() }

    /**
     * Holds the application context passed in by init, and stays null until init runs.
     */
    @SuppressLint("StaticFieldLeak")
    var connectionListener: PushConnStateListener? = null

    @JvmStatic
    fun sendBinaryMsg(type: Int, msg: BinaryMsg): BigInteger {
        val res = ByteArray(8)
        if (msg.city_id == null || BinaryMsg.DEFAULT_CITY_ID == msg.city_id) {
            val cityId = SpiDepsApi.getCityId()
            if (cityId >= 0) {
                // Builder(msg) starts from every field of msg and overrides three of them, so city
                // id 12 gives city_id 12L and location_cityid "12".
                val newBinaryMsg = BinaryMsg.Builder(msg)
                        .city_id(cityId.toLong())
                        .location_country(SpiDepsApi.getLocationCountry())
                        .location_cityid(cityId.toString())
                        .build()
                TPushManager.getInstance()
                        .send(type, newBinaryMsg.toByteArray(), res)
                return BigInteger(1, SpiDepsApi.toSeqIdBytes(res))
            }
        }
        TPushManager.getInstance().send(type, msg.toByteArray(), res)
        return BigInteger(1, SpiDepsApi.toSeqIdBytes(res))
    }


    @JvmStatic
    fun sendMsg(type: MsgType, msg: Message): BigInteger {
        return sendMessage(type.value, msg)
    }

    /**
     * Unlike sendBinaryMsg, this stamps city data whatever city the bytes already carry. The
     * rebuilt message keeps only type and payload, so any other BinaryMsg field is dropped. If
     * parsing throws, the exception is swallowed and the original bytes are sent, and the same
     * happens when the city id is negative.
     */
    @JvmStatic
    fun sendBytes(msgType: Int, bytes: ByteArray?): BigInteger? {
        var bytes = bytes
        val cityId = SpiDepsApi.getCityId()
        if (cityId >= 0) {
            var binaryMsg: BinaryMsg? = null
            try {
                val wire = Wire()
                binaryMsg = wire.parseFrom(bytes, BinaryMsg::class.java)
            } catch (e: Exception) {
            }
            if (binaryMsg != null) {
                val newBinaryMsg: BinaryMsg = BinaryMsg.Builder()
                        .type(binaryMsg!!.type)
                        .payload(binaryMsg!!.payload)
                        .city_id(cityId.toLong())
                        .location_country(SpiDepsApi.getLocationCountry())
                        .location_cityid(cityId.toString())
                        .build()
                bytes = newBinaryMsg.toByteArray()
            }
        }
        val res = ByteArray(8)
        TPushManager.getInstance().send(msgType, bytes, res)
        return BigInteger(1, SpiDepsApi.toSeqIdBytes(res))
    }


    @JvmStatic
    fun sendMessage(type: Int, msg: Message): BigInteger {
        // BinaryMsg goes through sendBinaryMsg to get city stamping, and every other Message is
        // serialized as it is.
        if (msg is BinaryMsg) {
            return sendBinaryMsg(type, msg as BinaryMsg)
        }
        val res = ByteArray(8)
        TPushManager.getInstance().send(type, msg.toByteArray(), res)
        return BigInteger(1, SpiDepsApi.toSeqIdBytes(res))
    }

    /**
     * A null listener is ignored, and any other is removed from both the dmc listener and its Hh
     * counterpart, mirroring addCallback.
     */
    fun removeCallback(listener:PushCallback<*>?) {
        listener ?:return
        dmcPushListener.removeListener(listener)
        dmcPushListenerHh.removeListener(listener)
    }

    fun addCallback(listener:PushCallback<*>?) {
        listener ?:return
        dmcPushListener.addListener(listener)
        dmcPushListenerHh.addListener(listener)
    }

    fun removePushEventListener(listener:PushEventListener?) {
        listener ?:return
        commonPushListener.removeListener(listener)
        commonPushListenerHh.removeListener(listener)
    }

    fun addPushEventListener(listener:PushEventListener?) {
        listener ?:return
        commonPushListener.addListener(listener)
        commonPushListenerHh.addListener(listener)
    }

    fun addStaticListener(listener: AbsPushRcvDataListener?) {
        listener ?:return
        // The first add stores the wrapper, and later adds of the same listener reuse it, so
        // PushRecvDataManager always gets one instance per listener.
        val registered = registeredListeners.getOrPut(listener) { PUSH_HANDLER?.wrapListener(listener) ?: listener }
        PushRecvDataManager.getInstance().addListener(registered)
    }

    fun removeStaticListener(listener: AbsPushRcvDataListener?) {
        listener ?:return
        // Without a stored mapping, because it was never added or was already removed, the raw
        // listener itself is passed.
        PushRecvDataManager.getInstance().removeListener(registeredListeners.remove(listener) ?: listener)
    }

    /**
     * Order: the four inner listeners first, then SPI DiPushListener services that are also
     * receive listeners, then SPI AbsPushRcvDataListener services, then the connection listener,
     * then connection observers.
     */
    fun initStaticListeners(){
        addStaticListener(commonPushListener)
        addStaticListener(commonPushListenerHh)
        addStaticListener(dmcPushListener)
        addStaticListener(dmcPushListenerHh)
        ServiceLocator.load(DiPushListener::class.java).forEach {
            if (it is AbsPushRcvDataListener) {
                ErrorLogger.getLogger().info(TAG,"添加DiPush监听（静态注册）：${it.javaClass.name}")
                addStaticListener(it)
            }
        }

        ServiceLocator.load(AbsPushRcvDataListener::class.java).forEach {
            addStaticListener(it)
        }
        // This is a no-op while connectionListener is null, that is before init has assigned it.
        addConnectionRspListener(connectionListener)

        ServiceLocator.load(ConnectionObserver::class.java).forEach {
            addConnectionObserver(it)
        }
    }

    /**
     * Mirrors initStaticListeners step for step, so both need the same SPI services to undo each
     * registration.
     */
    fun removeStaticListeners(){
        removeStaticListener(commonPushListener)
        removeStaticListener(commonPushListenerHh)
        removeStaticListener(dmcPushListener)
        removeStaticListener(dmcPushListenerHh)
        ServiceLocator.load(DiPushListener::class.java).forEach {
            if (it is AbsPushRcvDataListener) {
                ErrorLogger.getLogger().info(TAG,"移除DiPush监听（静态注册）：${it.javaClass.name}")
                removeStaticListener(it)
            }
        }

        ServiceLocator.load(AbsPushRcvDataListener::class.java).forEach {
            removeStaticListener(it)
        }
        removeConnectionRspListener(connectionListener)

        ServiceLocator.load(ConnectionObserver::class.java).forEach {
            removeConnectionObserver(it)
        }
    }

    /**
     * Goes through the same path as static registration and differs only in the log line.
     */
    fun addDynamicListener(listener: AbsPushRcvDataListener?) {
        listener?.let {
            ErrorLogger.getLogger().info(TAG,"添加DiPush监听（动态注册）：${it.javaClass.name}")
        }
        addStaticListener(listener)
    }

    fun removeDynamicListener(listener: AbsPushRcvDataListener?) {
        listener?.let {
            ErrorLogger.getLogger().info(TAG,"移除DiPush监听（动态注册）：${it.javaClass.name}")
        }
        removeStaticListener(listener)
    }

    /**
     * Returns the Boolean from the set add when a listener is given, or Unit for null.
     */
    fun addConnectionObserver(listener: ConnectionObserver?): Any {
        return listener?.let { onStartPushListeners.add(it) } ?: Unit
    }

    fun removeConnectionObserver(listener: ConnectionObserver?): Any {
        return listener?.let { onStartPushListeners.remove(it) } ?: Unit
    }

    /**
     * Passes isOffline to each registered observer.
     */
    fun notifyConnectionChanged(isOffline: Boolean) {
        onStartPushListeners.forEach { it.onStartPush(isOffline) }
    }

    fun addConnectionRspListener(listener: IConnectionRspListener?) {
        listener?.let { TPushManager.getInstance().addConnectionRspListener(it) }
    }

    fun removeConnectionRspListener(listener: IConnectionRspListener?) {
        listener?.let {
            TPushManager.getInstance().removeConnectionRspListener(it)
        }
    }

    fun isConnected(): Boolean {
        return TPushManager.getInstance().isConnected()
    }

    /**
     * Does nothing when logged out or already connected. If PushConnService.startPush throws,
     * getOrNull gives null and a second attempt runs online. For example, startPush(true) throwing
     * leads to startPush(false), and an exception from that retry is swallowed too.
     */
    fun startPush(isOffline: Boolean) {
        if (!SpiDepsApi.isLogin()) {
            SpiDepsApi.log(TAG, " startPush cancelled. (logout)")
            return
        }
        val connected = isConnected()
        SpiDepsApi.log(TAG, " startPush. connected = $connected")
        if (!connected) {
            // Retry online if the first attempt fails
            kotlin.runCatching {
                PushConnService.startPush(isOffline)
            }.getOrNull() ?: kotlin.runCatching {
                PushConnService.startPush(false)
            }
        }
    }

    fun startPushOnline() {
        startPush(false)
    }

    fun stopPush() {
        PushConnService.stopPush()
    }

    fun stopConnection() {
        PushConnService.stopConnection()
    }

    fun reconnect() {
        PushConnService.reconnect()
    }

    fun disconnect() {
        PushConnService.disconnect()
    }

    /**
     * Reverses init, but connectionListener keeps its value, so a later init still sees it
     * non-null and runs removeStaticListeners first.
     */
    fun release() {
        SpiDepsApi.removeLoginStateListener(this@DiPushCenter)
        removeStaticListeners()
        stopPush()
    }

    fun init(context: Context){
        // A new init (a new Application, as the test host makes for each test) drops the listeners
        // of the one before, so a response never reaches a listener of a gone Application.
        if (connectionListener != null) removeStaticListeners()
        // The application context is kept rather than the one passed in, since this object lives
        // for the whole process.
        connectionListener = PushConnStateListener(context.applicationContext)
        SpiDepsApi.addLoginStateListener(this@DiPushCenter)
        // The log level depends only on SpiDepsApi.isDebug().
        PushLog.setLevel(if (SpiDepsApi.isDebug()) 3 else 8)
        initStaticListeners()
    }

    /**
     * Returns null without registering when receiver is null, and Unit after registering it for
     * the online link-state action.
     */
    fun registerOnlineReceiver(
        receiver: BroadcastReceiver?): Unit? {
        receiver ?:return null
        BroadcastUtil.registerReceiver(receiver, "action_link_state_online")
        return Unit
    }

    /**
     * Same contract as registerOnlineReceiver, but for the offline link-state action.
     */
    fun registerOfflineReceiver(
        receiver: BroadcastReceiver?): Unit? {
        receiver ?:return null
        BroadcastUtil.registerReceiver(receiver, "action_link_state_offline")
        return Unit
    }

    /**
     * On logout, push is stopped before the connection is disconnected.
     */
    override fun onLoginStateChanged(isLogin: Boolean) {
        if (isLogin) {
            startPushOnline()
        } else {
            stopPush()
            disconnect()
        }
    }

    /**
     * SPI service instance of wrapping listener implementation
     */
    @ServiceContract
    interface PushHandler {
        /**
         * Its result is what addStaticListener registers and stores in registeredListeners in
         * place of the given listener.
         */
        fun wrapListener(listener: AbsPushRcvDataListener): AbsPushRcvDataListener
        fun registerListener(listener: AbsPushRcvDataListener)
    }
}
