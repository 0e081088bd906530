package com.peltelin.driver.order_serving.voiceassistant.fortyfiveuvwku

/** What a voice-assistant recognition hands back to its page. */
interface IAssistantRecognizeCallback {
    fun onRecognizeResult(processId: String?, result: String?)
    fun onRecognizeError(processId: String?, errorCode: Int)
    fun onRecognizeCancel(processId: String?)
}
