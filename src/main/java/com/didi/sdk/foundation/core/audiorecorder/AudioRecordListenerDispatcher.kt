/*
 * Fans out recorder, uploader, microphone-permission and business-state callbacks to listeners
 * that other code registers here. The class implements each callback interface itself, and doInit
 * hooks it onto the passport, online-state, order-serving and TTS managers supplied by the
 * constructor's provider functions. Each incoming event is logged in most cases, and may update
 * AudioRecordHub's record controller and tracker. It is then forwarded unchanged to a per-event
 * listener set. Where hub side effects exist they run before any registered listener is called, so
 * listeners see controller state that is already updated.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.audiorecorder.helper.AudioUploader
import com.didi.sdk.audiorecorder.helper.recorder.AudioRecorder
import com.didi.sdk.audiorecorder.model.RecordResult
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordDurationListener
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordErrorListener
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordStateListener
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordUploadListener
import com.didi.sdk.foundation.core.audiorecorder.api.MicPermissionCheckCallback
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

/**
 * The four providers are invoked on every doInit and deInit call, not cached. A null result skips
 * that manager without error. A manager that was non-null during doInit but null during deInit
 * therefore keeps this dispatcher registered.
 */
class AudioRecordListenerDispatcher(
    private val _acquirePassportManager: () -> AudioRecordServiceConfig.AudioRecordBizManagers.BizPassportManager?,
    private val _acquireOnlineStateManager: () -> AudioRecordServiceConfig.AudioRecordBizManagers.BizOnlineStateManager?,
    private val _acquireOrderServingManager: () -> AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager?,
    private val _acquireTtsService: () -> AudioRecordServiceConfig.AudioRecordBizManagers.TtsService?
) : AudioUploader.UploadListener,
    AudioRecorder.RecordListener,
    AudioRecorder.OnErrorListener,
    AudioRecorder.DurationChangedListener,
    AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager.TravelServingStateChangedListener,
    AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager.OrderOrStateChangedListener,
    AudioRecordServiceConfig.AudioRecordBizManagers.BizOnlineStateManager.OnlineStateChangedListener,
    AudioRecordServiceConfig.AudioRecordBizManagers.BizPassportManager.LoginStateChangedListener,
    AudioRecordServiceConfig.AudioRecordBizManagers.TtsService.TtsListener {

    // Listener sets are always iterated over a snapshot copy, so listeners may (un)register while being notified.
    private val recordStateListeners by lazy {
        // Backing the set with ConcurrentHashMap keys means duplicates collapse by
        // equals/hashCode, so adding the same listener twice stores it once. Removing an unknown
        // listener is a no-op. Iteration order is hash order, so listeners must not rely on being
        // called in registration order. The lazy set is created on first access, and an unregister
        // call also counts as access.
        Collections.newSetFromMap(ConcurrentHashMap<AudioRecordStateListener, Boolean>())
    }

    private val recordErrorListeners by lazy {
        Collections.newSetFromMap(ConcurrentHashMap<AudioRecordErrorListener, Boolean>())
    }

    private val recordDurationListeners by lazy {
        Collections.newSetFromMap(ConcurrentHashMap<AudioRecordDurationListener, Boolean>())
    }

    private val micPermissionChangedListeners by lazy {
        Collections.newSetFromMap(ConcurrentHashMap<MicPermissionCheckCallback, Boolean>())
    }

    private val audioUploadListeners by lazy {
        Collections.newSetFromMap(ConcurrentHashMap<AudioRecordUploadListener, Boolean>())
    }

    private val loginStateListeners by lazy {
        Collections.newSetFromMap(ConcurrentHashMap<AudioRecordServiceConfig.AudioRecordBizManagers.BizPassportManager.LoginStateChangedListener, Boolean>())
    }

    private val onlineStateListeners by lazy {
        Collections.newSetFromMap(ConcurrentHashMap<AudioRecordServiceConfig.AudioRecordBizManagers.BizOnlineStateManager.OnlineStateChangedListener, Boolean>())
    }

    private val orderOrStateListeners by lazy {
        Collections.newSetFromMap(ConcurrentHashMap<AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager.OrderOrStateChangedListener, Boolean>())
    }

    private val servingStateListeners by lazy {
        Collections.newSetFromMap(ConcurrentHashMap<AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager.TravelServingStateChangedListener, Boolean>())
    }

    private val ttsListeners by lazy {
        Collections.newSetFromMap(ConcurrentHashMap<AudioRecordServiceConfig.AudioRecordBizManagers.TtsService.TtsListener, Boolean>())
    }

    /**
     * The order-serving provider is called twice so this one object can receive both travel
     * begin/end and order-change callbacks from that manager. Manager events reach the external
     * listener sets only after this has run.
     */
    fun doInit() {
        _acquirePassportManager()?.registerLoginStateChangedListener(this)
        _acquireOnlineStateManager()?.registerOnlineStateChangedListener(this)
        _acquireOrderServingManager()?.registerTravelServingStateChangedListener(this)
        _acquireOrderServingManager()?.registerOrderOrStateChangeListener(this)
        _acquireTtsService()?.registerTtsListener(this)
    }

    /**
     * Only detaches this dispatcher from the managers. The external listener sets are left as they
     * are, so listeners registered here receive events again after a later doInit.
     */
    fun deInit() {
        _acquirePassportManager()?.unregisterLoginStateChangedListener(this)
        _acquireOnlineStateManager()?.unregisterOnlineStateChangedListener(this)
        _acquireOrderServingManager()?.unregisterTravelServingStateChangedListener(this)
        _acquireOrderServingManager()?.unregisterOrderOrStateChangeListener(this)
        _acquireTtsService()?.unregisterTtsListener(this)
    }

    fun registerRecordStateListener(listener: AudioRecordStateListener) {
        AudioRecordHub.logger().log("AudioRecordListenerDispatcher -> 注册录音状态监听：$listener")
        recordStateListeners.add(listener)
    }

    fun unregisterRecordStateListener(listener: AudioRecordStateListener) {
        AudioRecordHub.logger().log("AudioRecordListenerDispatcher -> 反注册录音状态监听：$listener")
        recordStateListeners.remove(listener)
    }

    /**
     * Start and resume both map to onRecordStarted, while pause, stop and error all map to
     * onRecordStopped. The controller only sees a started/stopped pair, but state listeners still
     * get the distinct callback. For example, a pause followed by a resume yields onRecordStopped
     * then onRecordStarted.
     */
    override fun onStart() {
        AudioRecordHub.logger().log("AudioRecordListenerDispatcher -> 分发录音状态变化事件：已开始录音")
        AudioRecordHub.recordController().onRecordStarted()
        // If a listener throws, forEach stops and the remaining listeners in this snapshot are
        // skipped. The exception then propagates to whoever delivered the recorder event.
        recordStateListeners.toList().forEach { it.onAudioRecordStart() }
    }

    override fun onResume() {
        AudioRecordHub.logger().log("AudioRecordListenerDispatcher -> 分发录音状态变化事件：已继续开始录音")
        AudioRecordHub.recordController().onRecordStarted()
        recordStateListeners.toList().forEach { it.onAudioRecordResume() }
    }

    override fun onPause() {
        AudioRecordHub.logger().log("AudioRecordListenerDispatcher -> 分发录音状态变化事件：已暂停录音")
        AudioRecordHub.recordController().onRecordStopped()
        recordStateListeners.toList().forEach { it.onAudioRecordPause() }
    }

    override fun onStop() {
        AudioRecordHub.logger().log("AudioRecordListenerDispatcher -> 分发录音状态变化事件：已停止录音")
        AudioRecordHub.recordController().onRecordStopped()
        recordStateListeners.toList().forEach { it.onAudioRecordStop() }
    }

    fun registerRecordErrorListener(listener: AudioRecordErrorListener) {
        AudioRecordHub.logger().log("AudioRecordListenerDispatcher -> 注册录音启动报错监听：$listener")
        recordErrorListeners.add(listener)
    }

    fun unregisterRecordErrorListener(listener: AudioRecordErrorListener) {
        AudioRecordHub.logger().log("AudioRecordListenerDispatcher -> 反注册录音启动报错监听：$listener")
        recordErrorListeners.remove(listener)
    }

    /**
     * The controller treats an error like a stop, but the event goes only to the error listeners.
     * State listeners receive no onAudioRecordStop for it.
     */
    override fun onError(errCode: Int) {
        AudioRecordHub.logger().log("AudioRecordListenerDispatcher -> 分发录音启动报错事件：$errCode")
        AudioRecordHub.recordController().onRecordStopped()
        recordErrorListeners.toList().forEach { it.onError(errCode) }
    }

    fun registerRecordDurationListener(listener: AudioRecordDurationListener) {
        AudioRecordHub.logger().log("AudioRecordListenerDispatcher -> 注册录音时长监听：$listener")
        recordDurationListeners.add(listener)
    }

    fun unregisterRecordDurationListener(listener: AudioRecordDurationListener) {
        AudioRecordHub.logger().log("AudioRecordListenerDispatcher -> 反注册录音时长监听：$listener")
        recordDurationListeners.remove(listener)
    }

    /**
     * Duration is forwarded as received, with no logging, controller or tracker step, unlike the
     * other recorder callbacks.
     */
    override fun onTimeTick(duration: Int) {
        recordDurationListeners.toList().forEach { it.onDuration(duration) }
    }

    fun registerMicPermissionGrantListener(listener: MicPermissionCheckCallback) {
        AudioRecordHub.logger().log("AudioRecordListenerDispatcher -> 注册麦克风授权状态变化监听：$listener")
        micPermissionChangedListeners.add(listener)
    }

    fun unregisterMicPermissionGrantListener(listener: MicPermissionCheckCallback) {
        AudioRecordHub.logger().log("AudioRecordListenerDispatcher -> 反注册麦克风授权状态变化监听：$listener")
        micPermissionChangedListeners.remove(listener)
    }

    /**
     * Uses the same controller hooks as the online-state change below. A granted permission and
     * going online both call onPreconditionGranted, and a denial and going offline both call
     * onPreconditionRevoked. The tracker records true here and false in the denied path.
     */
    fun notifyMicPermissionGranted() {
        AudioRecordHub.logger().log("AudioRecordListenerDispatcher -> 分发麦克风权限已授予事件")
        AudioRecordHub.recordController().onPreconditionGranted()
        AudioRecordHub.tracker().trackMicPermission(true)
        micPermissionChangedListeners.toList().forEach { it.onMicPermissionGranted() }
    }

    /**
     * This is the mirror of the granted path. The controller is revoked first, the tracker
     * receives false, and only then are the permission listeners told.
     */
    fun notifyMicPermissionDenied() {
        AudioRecordHub.logger().log("AudioRecordListenerDispatcher -> 分发麦克风权限已禁止事件")
        AudioRecordHub.recordController().onPreconditionRevoked()
        AudioRecordHub.tracker().trackMicPermission(false)
        micPermissionChangedListeners.toList().forEach { it.onMicPermissionDenied() }
    }

    fun registerAudioUploadListener(listener: AudioRecordUploadListener) {
        AudioRecordHub.logger().log("AudioRecordListenerDispatcher -> 注册录音上传结果监听：$listener")
        audioUploadListeners.add(listener)
    }

    fun unregisterAudioUploadListener(listener: AudioRecordUploadListener) {
        AudioRecordHub.logger().log("AudioRecordListenerDispatcher -> 反注册录音上传结果监听：$listener")
        audioUploadListeners.remove(listener)
    }

    /**
     * The tracker receives the full RecordResult, while upload listeners only get the reduced
     * SimpleRecord produced by toSimpleRecord.
     */
    override fun onSuccess(recordResult: RecordResult) {
        AudioRecordHub.logger().log("AudioRecordListenerDispatcher -> 录音上传成功：$recordResult")
        AudioRecordHub.tracker().trackUploadSuccess(recordResult)
        // The conversion runs inside the lambda, so each listener gets its own SimpleRecord
        // instance. With three listeners, three conversions are made.
        audioUploadListeners.toList().forEach { it.onUploadSuccess(recordResult.toSimpleRecord()) }
    }

    /**
     * The throwable may be null and is passed through as-is to both the tracker and the listeners,
     * together with errNo.
     */
    override fun onFail(recordResult: RecordResult, errNo: Int, throwable: Throwable?) {
        AudioRecordHub.logger().log("AudioRecordListenerDispatcher -> 录音上传失败：errNo = $errNo, $recordResult")
        AudioRecordHub.tracker().trackUploadFail(recordResult, errNo, throwable)
        audioUploadListeners.toList().forEach { it.onUploadFail(recordResult.toSimpleRecord(), errNo, throwable) }
    }

    /**
     * Arguments are positional, so their order must match the SimpleRecord constructor. Any
     * reordering there that keeps parameter types compatible would silently swap fields.
     */
    private fun RecordResult.toSimpleRecord(): AudioRecordUploadListener.SimpleRecord {
        return AudioRecordUploadListener.SimpleRecord(
            filePath(),
            fileName(),
            startTime(),
            endTime(),
            duration(),
            orderId(),
            extraInfo()
        )
    }

    /**
     * This set has the same listener type that the dispatcher registers on the passport manager.
     * onLoginStateChanged therefore relays the manager's callback one-to-one to these listeners.
     */
    fun registerLoginStateChangedListener(listener: AudioRecordServiceConfig.AudioRecordBizManagers.BizPassportManager.LoginStateChangedListener) {
        AudioRecordHub.logger().log("AudioRecordListenerDispatcher -> 注册登录状态变化监听：$listener")
        loginStateListeners.add(listener)
    }

    fun unregisterLoginStateChangedListener(listener: AudioRecordServiceConfig.AudioRecordBizManagers.BizPassportManager.LoginStateChangedListener) {
        AudioRecordHub.logger().log("AudioRecordListenerDispatcher -> 反注册登录状态变化监听：$listener")
        loginStateListeners.remove(listener)
    }

    /**
     * The boolean selects between two controller hooks, onLogin and onLogout. The tracker and the
     * forwarded listeners then receive the same flag.
     */
    override fun onLoginStateChanged(isLogin: Boolean) {
        AudioRecordHub.logger().log("AudioRecordListenerDispatcher -> ${if (isLogin) "已登录" else "已登出"}")
        if (isLogin) {
            AudioRecordHub.recordController().onLogin()
        } else {
            AudioRecordHub.recordController().onLogout()
        }
        AudioRecordHub.tracker().trackLoginState(isLogin)

        loginStateListeners.toList().forEach { it.onLoginStateChanged(isLogin) }
    }

    fun registerOnlineStateChangedListener(listener: AudioRecordServiceConfig.AudioRecordBizManagers.BizOnlineStateManager.OnlineStateChangedListener) {
        AudioRecordHub.logger().log("AudioRecordListenerDispatcher -> 注册出收车状态变化监听：$listener")
        onlineStateListeners.add(listener)
    }

    fun unregisterOnlineStateChangedListener(listener: AudioRecordServiceConfig.AudioRecordBizManagers.BizOnlineStateManager.OnlineStateChangedListener) {
        AudioRecordHub.logger().log("AudioRecordListenerDispatcher -> 反注册出收车状态变化监听：$listener")
        onlineStateListeners.remove(listener)
    }

    /**
     * The log text is assembled from two independent choices, triggeredBySetOnline and isOnline.
     * For example, true/false and false/true give different prefix/suffix pairs.
     */
    override fun onOnlineStateChanged(isOnline: Boolean, triggeredBySetOnline: Boolean) {
        AudioRecordHub.logger().log(
            "AudioRecordListenerDispatcher -> ${
                if (triggeredBySetOnline) {
                    "手动"
                } else {
                    "被动"
                }
            }${if (isOnline) "出车" else "收车"}成功"
        )
        // Only isOnline drives the controller. triggeredBySetOnline affects just the log, the
        // tracker and what listeners receive.
        if (isOnline) {
            AudioRecordHub.recordController().onPreconditionGranted()
        } else {
            AudioRecordHub.recordController().onPreconditionRevoked()
        }
        AudioRecordHub.tracker().trackOnlineState(isOnline, triggeredBySetOnline)

        onlineStateListeners.toList().forEach { it.onOnlineStateChanged(isOnline, triggeredBySetOnline) }
    }

    fun registerTravelServingStateChangedListener(listener: AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager.TravelServingStateChangedListener) {
        AudioRecordHub.logger().log("AudioRecordListenerDispatcher -> 注册订单状态变化监听：$listener")
        servingStateListeners.add(listener)
    }

    fun unregisterTravelServingStateChangedListener(listener: AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager.TravelServingStateChangedListener) {
        AudioRecordHub.logger().log("AudioRecordListenerDispatcher -> 反注册订单状态变化监听：$listener")
        servingStateListeners.remove(listener)
    }

    /**
     * The controller is notified before the serving-state listeners, and no tracker call is made
     * for travel events.
     */
    override fun onTravelBegin() {
        AudioRecordHub.logger().log("AudioRecordListenerDispatcher -> 行程开始服务")
        AudioRecordHub.recordController().onTravelBegin()
        servingStateListeners.toList().forEach { it.onTravelBegin() }
    }

    /**
     * The order may be null and is forwarded unchanged to listeners. The controller's onTravelEnd
     * does not receive it.
     */
    override fun onTravelEnd(order: AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager.BizOrder?) {
        AudioRecordHub.logger().log("AudioRecordListenerDispatcher -> 行程停止服务")
        AudioRecordHub.recordController().onTravelEnd()
        servingStateListeners.toList().forEach { it.onTravelEnd(order) }
    }

    fun registerOrderOrStateChangeListener(listener: AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager.OrderOrStateChangedListener) {
        AudioRecordHub.logger().log("AudioRecordListenerDispatcher -> 注册订单或其状态变化监听：$listener")
        orderOrStateListeners.add(listener)
    }

    fun unregisterOrderOrStateChangeListener(listener: AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager.OrderOrStateChangedListener) {
        AudioRecordHub.logger().log("AudioRecordListenerDispatcher -> 反注册订单或其状态变化监听：$listener")
        orderOrStateListeners.remove(listener)
    }

    /**
     * This path only logs and forwards, with no controller or tracker step. The order is non-null
     * here, so orderId() can be read for the log.
     */
    override fun onOrderOrStateChanged(order: AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager.BizOrder) {
        AudioRecordHub.logger().log("AudioRecordListenerDispatcher -> 订单或其状态已变化：${order.orderId()}")
        orderOrStateListeners.toList().forEach { it.onOrderOrStateChanged(order) }
    }

    fun registerTtsListener(listener: AudioRecordServiceConfig.AudioRecordBizManagers.TtsService.TtsListener) {
        AudioRecordHub.logger().log("AudioRecordListenerDispatcher -> 注册TTS播报监听：$listener")
        ttsListeners.add(listener)
    }

    fun unregisterTtsListener(listener: AudioRecordServiceConfig.AudioRecordBizManagers.TtsService.TtsListener) {
        AudioRecordHub.logger().log("AudioRecordListenerDispatcher -> 反注册TTS播报监听：$listener")
        ttsListeners.remove(listener)
    }

    /**
     * TTS events are relayed verbatim, including a possibly null ttsData with its len. There is no
     * logging or hub side effect, unlike most other callbacks.
     */
    override fun onTtsStart(taskId: Int, ttsData: ByteArray?, len: Int) {
        ttsListeners.toList().forEach { it.onTtsStart(taskId, ttsData, len) }
    }

    /**
     * Only the task id is forwarded. Like onTtsStart, this writes no log and makes no controller
     * or tracker call.
     */
    override fun onTtsStop(taskId: Int) {
        ttsListeners.toList().forEach { it.onTtsStop(taskId) }
    }
}
