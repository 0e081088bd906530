package com.peltelin.driver.app

import android.app.Application
import android.content.Context

/**
 * The driver app's Application: keeps the app context for the code that asks for it and runs the
 * init helpers of com.peltelin.driver.app.third in onCreate.
 */
class DriverApp : Application() {

    override fun onCreate() {
        super.onCreate()
        sContext = this
        // area 3
        // end of area 3
        // area 3n
        // end of area 3n
        // area 4
        // end of area 4
        // area 5
        // end of area 5
        // area 6
        // end of area 6
        // area 7
        // end of area 7
        // area 8
        // end of area 8
        // area 9
        // end of area 9
        // area 10
        // end of area 10
        // area 11
        // end of area 11
        // area 12
        // end of area 12
        // area 13
        com.didi.map.sdk.assistant.AssistantContextHolder.init(this)
        com.didi.speech.res.SpeechResManager.instance.init(this)
        // end of area 13
        // area 14
        com.didiglobal.teemo.NetworkMonitor.init(this)
        // end of area 14
    }

    companion object {
        private lateinit var sContext: Context

        @JvmStatic
        fun getContext(): Context = sContext
    }
}
