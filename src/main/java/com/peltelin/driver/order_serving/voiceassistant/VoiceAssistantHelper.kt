/*
 * Single entry point for the voice assistant that builds recognize tasks and audio sources and
 * drives a task through its steps. Each perform call accepts a null task and then does nothing.
 * The expected order is to create a task, start ASR on it, optionally cancel it, and finally
 * release it.
 */
package com.peltelin.driver.order_serving.voiceassistant

import com.peltelin.driver.order_serving.voiceassistant.fortyfiveuvwku.IAssistantRecognizeCallback
import com.peltelin.driver.order_serving.voiceassistant.fortyfiveuvwku.IAssistantRecognizeTask
import com.peltelin.driver.order_serving.voiceassistant.fortyfiveuvwku.IRecognizeTask
import com.peltelin.driver.order_serving.voiceassistant.fortyfiveuvwku.IVoiceDataSource
import com.peltelin.driver.order_serving.voiceassistant.task.AssistantRecognizeTask

object VoiceAssistantHelper {

    /**
     * Log tag, also used by RecordDataBuffer for its start and stop messages.
     */
    const val TAG = "VoiceAssistantHelper -> "

    fun createAssistantRecognizeTask(callback: IAssistantRecognizeCallback): IAssistantRecognizeTask {
        // The callback goes to a new AssistantRecognizeTask, and the caller gets back its asTask()
        // view.
        return AssistantRecognizeTask(callback).asTask()
    }

    fun createAudioSource(): IVoiceDataSource? {
        // Returns null when the recorder is unavailable.
        return DefaultAudioSource.create()
    }

    fun performStartAsr(task: IAssistantRecognizeTask?,
                        timestamp: Long,
                        processId: String?,
                        priority: Int,
                        recognizeTime: Int,
                        robotId: Int,
                        recognitionList: List<String?>?) {
        task?.startAsr(timestamp, processId, priority, recognizeTime, robotId, recognitionList)
    }

    /**
     * Cancels the recognition (with or without its callback). It does not release the task, so
     * performRelease is still needed.
     */
    fun performCancelTask(task: IRecognizeTask?, needCallback: Boolean) {
        task?.cancelRecognizeTask(needCallback)
    }

    fun performRelease(task: IRecognizeTask?) {
        task?.release()
    }
}
