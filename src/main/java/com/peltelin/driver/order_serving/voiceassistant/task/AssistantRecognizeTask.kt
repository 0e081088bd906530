/*
 * Runs one speech recognition. startAsr records the process id, opens a recognition on
 * DriverSpeechServer with the request parameters and starts feeding recorded data through the
 * PcmSendTask base. The server's result or error first stops the data source, then goes to the
 * callback. cancelRecognizeTask and release stop the server's session only when it still belongs
 * to this task's process id. The needCallback flag decides whether results and cancellations still
 * reach the callback.
 */
package com.peltelin.driver.order_serving.voiceassistant.task

import com.didi.sdk.business.api.ApiLog
import com.didi.sdk.business.api.BusinessContextApi
import com.peltelin.driver.order_serving.voiceassistant.VoiceAssistantHelper
import com.peltelin.driver.order_serving.voiceassistant.fortyfiveuvwku.IAssistantRecognizeCallback
import com.peltelin.driver.order_serving.voiceassistant.fortyfiveuvwku.IAssistantRecognizeTask
import com.peltelin.driver.order_serving.voiceassistant.fortyfiveuvwku.IRecognizeTask
import com.xiaoju.didispeech.client.DriverSpeechServer

/**
 * One recognition of the voice assistant: opens a session on the speech server and streams the
 * recorder's PCM into it until the server answers, the task is cancelled or released.
 */
class AssistantRecognizeTask(private val callback: IAssistantRecognizeCallback) : PcmSendTask(),
    IAssistantRecognizeTask {

    /**
     * Written by startAsr, cancel and release, and read inside the server listener. Once it is
     * false, later results and errors are dropped.
     */
    @Volatile
    private var needCallback = true

    @Volatile
    private var processId: String? = null

    fun asTask(): IAssistantRecognizeTask = this

    override fun init(): IRecognizeTask = this

    private fun server() = DriverSpeechServer.getInstance(BusinessContextApi.getInstance().getContext())

    override fun startAsr(timestamp: Long, processId: String?, priority: Int, recognizeTime: Int, robotId: Int,
                          recognitionList: List<String?>?) {
        ApiLog.getLogger().info(VoiceAssistantHelper.TAG, "AssistantRecognizeTask -> startAsr $processId")
        this.processId = processId
        // Reset here so that a task cancelled earlier without a callback reports again on its next
        // run.
        needCallback = true
        val params = mapOf<String, Any?>(
            "timestamp" to timestamp,
            "priority" to priority,
            "recognize_time" to recognizeTime,
            "robot_id" to robotId,
            "recognition_list" to recognitionList?.filterNotNull())
        server().startRecognize(processId, params, object : DriverSpeechServer.RecognizeListener {
            override fun onResult(sessionId: String?, text: String?) {
                // The data source stops before the callback, so no more audio is sent once the
                // session has answered.
                stopDataSrc()
                if (needCallback) callback.onRecognizeResult(sessionId, text)
            }

            override fun onError(sessionId: String?, code: Int) {
                stopDataSrc()
                if (needCallback) callback.onRecognizeError(sessionId, code)
            }
        })
        // Sending starts only after the listener has been registered with startRecognize.
        startSendData()
    }

    override fun cancelRecognizeTask(needCallback: Boolean) {
        ApiLog.getLogger().info(VoiceAssistantHelper.TAG, "AssistantRecognizeTask -> cancel $needCallback")
        this.needCallback = needCallback
        // The server's session is cancelled only when it is this task's process id, so cancelling
        // an older task does not stop a newer recognition on the shared server.
        if (server().sessionId() == processId) server().cancelRecognize()
        stopDataSrc()
        // The flag was stored before cancelling, so passing false also silences any result or
        // error the listener receives afterwards.
        if (needCallback) callback.onRecognizeCancel(processId)
    }

    override fun release() {
        // Set first so that nothing reaches the callback during or after teardown. Unlike cancel,
        // release sends no onRecognizeCancel.
        needCallback = false
        if (server().sessionId() == processId) server().cancelRecognize()
        onDestroyTask()
    }
}
