package com.peltelin.driver.sdk.util

import android.os.Handler
import android.os.Looper
import com.didi.sdk.business.api.CityManager

/**
 * The driver's city id. getCityId gives the current id; while none is known, it waits for the
 * location's city refresh and calls back (on the main thread) once an id has come.
 */
class CityIdUtil private constructor() {

    fun interface CityIdCallback {
        fun onCityIdResult(ready: Boolean)
    }

    private val handler = Handler(Looper.getMainLooper())
    private val waiting = ArrayList<CityIdCallback>()
    private val check = Runnable { checkCityId() }

    fun getCityId(callback: CityIdCallback?): String {
        val cityId = CityManager.getInstance().cityId.orEmpty()
        if (cityId.isEmpty() && callback != null) {
            synchronized(waiting) {
                waiting.add(callback)
                handler.removeCallbacks(check)
                handler.postDelayed(check, CHECK_INTERVAL_MS)
            }
        }
        return cityId
    }

    private fun checkCityId() {
        if (CityManager.getInstance().cityId.isNullOrEmpty()) {
            handler.postDelayed(check, CHECK_INTERVAL_MS)
            return
        }
        val ready = synchronized(waiting) { waiting.toList().also { waiting.clear() } }
        ready.forEach { it.onCityIdResult(true) }
    }

    companion object {
        private const val CHECK_INTERVAL_MS = 1000L
        private val INSTANCE = CityIdUtil()

        @JvmStatic
        fun getInstance(): CityIdUtil = INSTANCE
    }
}
