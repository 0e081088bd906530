/*
 * Declares a task lifecycle; init returns an IRecognizeTask, so calls can be chained.
 */
package com.peltelin.driver.order_serving.voiceassistant.fortyfiveuvwku

interface IRecognizeTask {
    fun cancelRecognizeTask(needCallback: Boolean)
    fun init(): IRecognizeTask
    fun release()
}
