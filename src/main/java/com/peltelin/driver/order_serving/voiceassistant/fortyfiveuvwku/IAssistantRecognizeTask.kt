/*
 * Adds a start call to the recognize-task contract, taking timing, priority, robot id and an
 * optional string list.
 */
package com.peltelin.driver.order_serving.voiceassistant.fortyfiveuvwku

interface IAssistantRecognizeTask : IRecognizeTask {
    fun startAsr(
        timestamp: Long,
        processId: String?,
        priority: Int,
        recognizeTime: Int,
        robotId: Int,
        recognitionList: List<String?>?
    )
}
