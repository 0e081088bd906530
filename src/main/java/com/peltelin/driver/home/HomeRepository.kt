package com.peltelin.driver.home

import android.os.Handler
import android.os.Looper
import com.didi.sdk.business.api.CityManager
import com.didi.sdk.business.api.UserInfo
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetExecutor
import com.didi.sdk.foundation.net.NetRequestCallbackAdapter
import com.didi.sdk.foundation.net.core.NetRequestType
import com.didichuxing.foundation.rpc.annotation.ThreadType
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

/**
 * The home page's info from the driver API: header, hot map, location and reward info, each the
 * JSON answer of its path, asked for by flags and asked again every interval while enabled.
 */
object HomeRepository {

    /** The last answer of each info path. */
    val infos = ConcurrentHashMap<String, String>()

    /** One info request: its path, and the interval (seconds) and switch that keep it polling. */
    class InfoRequest(val index: Int, val path: String, val interval: () -> Int, val enabled: () -> Boolean)

    /**
     * Runs the requests that flags name (2 or 4 header, 8 city id first, 32 hot map, 512 location,
     * 64 reward); onLoaded runs when the counted requests have all answered.
     */
    open class RequestHandler @JvmOverloads constructor(
        flags: Int,
        private val enabled: Boolean = true,
        private val interval: Int = 60,
        private val onLoaded: () -> Unit = {},
    ) {
        val cancelled = AtomicBoolean(false)
        val pendingCount = AtomicInteger(0)
        private val flags = AtomicInteger(flags)
        private val handler = Handler(Looper.getMainLooper())
        private val calls = arrayOfNulls<Any>(4)

        fun hasFlag(flag: Int): Boolean = flags.get() and flag != 0

        fun clearFlag(flag: Int) {
            flags.getAndUpdate { it and flag.inv() }
        }

        open fun infoEnabled(): Boolean = enabled

        open fun infoInterval(): Int = interval

        fun performRequest() = RequestHandlerPerformRequest(this).invoke()

        fun cancel() = cancelLambda.invoke()

        private val cancelLambda = RequestHandlerCancel(this)

        /** Drops the polls still waiting (token null: all of them). */
        open fun cancelPending(token: Any?) = handler.removeCallbacksAndMessages(token)

        fun requestHeaderInfo() = request(0, "home/headerInfo",
            RequestHandlerHeaderInfoInterval(this), RequestHandlerHeaderInfoEnabled(this))

        fun requestHotMapInfo() = request(1, "home/hotMapInfo",
            RequestHotMapInfoInterval(this), RequestHotMapInfoEnabled(this))

        fun requestLocInfo() = request(2, "home/locInfo",
            RequestLocInfoInterval(this), RequestLocInfoEnabled(this))

        fun requestRewardInfo() = request(3, "home/rewardInfo",
            RequestRewardInfoInterval(this), RequestRewardInfoEnabled(this))

        private fun request(index: Int, path: String, interval: () -> Int, enabled: () -> Boolean) =
            if (enabled()) InfoRequest(index, path, interval, enabled) else null

        open fun loadFirst(): Any? = requestHeaderInfo()

        open fun loadSecond(): Any? = requestHotMapInfo()

        open fun loadThird(): Any? = requestLocInfo()

        open fun dispatchFirst(request: Any?) = send(request, true)

        open fun dispatchSecond(request: Any?) = send(request, true)

        open fun dispatchThird(request: Any?) = send(request, true)

        open fun startFourth() = send(requestRewardInfo(), false)

        fun headerInfoRequest(): Any? = calls[0]

        fun hotMapInfoRequest(): Any? = calls[1]

        fun locInfoRequest(): Any? = calls[2]

        fun rewardInfoRequest(): Any? = calls[3]

        /** Unit (nothing to ask) sends nothing. */
        private fun send(request: Any?, counted: Boolean) {
            val info = request as? InfoRequest ?: return
            if (cancelled.get()) return
            val params = mapOf("city_id" to CityManager.getInstance().cityId)
            calls[info.index] = NetExecutor.send(NetRequestType.GET, UserInfo.getInstance().apiV1DriverUrl + info.path,
                null, params, ThreadType.MAIN, object : NetRequestCallbackAdapter<String>() {
                    override fun onReceiveResponse(callbackId: String?, response: String?) {
                        if (response != null) infos[info.path] = response
                        answered(info, counted)
                    }

                    override fun onReceiveError(callbackId: String?, response: BaseNetResponse?) {
                        answered(info, counted)
                    }
                })
        }

        private fun answered(info: InfoRequest, counted: Boolean) {
            if (cancelled.get()) return
            if (counted && pendingCount.decrementAndGet() == 0) onLoaded()
            if (info.enabled()) {
                handler.postDelayed({ if (info.enabled()) send(info, false) }, info.interval() * 1000L)
            }
        }
    }
}
