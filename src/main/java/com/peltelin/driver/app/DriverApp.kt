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
    }

    companion object {
        private lateinit var sContext: Context

        @JvmStatic
        fun getContext(): Context = sContext
    }
}
