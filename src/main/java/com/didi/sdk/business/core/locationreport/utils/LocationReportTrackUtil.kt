/*
 * Counts location-report failures and emits one tracking event each time a remotely configured
 * threshold is reached. The companion object holds the shared counter and limit. It loads the
 * limit from a toggle on first use and reloads it on every toggle change. Callers record failures
 * through trackLocReportErr and clear the streak through resetLocReportErrCount.
 */
package com.didi.sdk.business.core.locationreport.utils

import com.didi.sdk.business.api.ApiLog
import com.didi.sdk.business.api.OmegaTracker
import com.didi.sdk.business.api.ToggleServiceManager
import com.didi.sdk.business.api.ToggleServiceProvider
import com.didichuxing.apollo.sdk.IToggle

/**
 * @Description 坐标流上报异常监控
 */
class LocationReportTrackUtil {
    companion object : ToggleServiceProvider.OnToggleChangedListener {
        const val ERR_TYPE_LOC_EMPTY = 1                        //坐标为空正常情况属于异常
        const val ERR_TYPE_REPORT_EXCEPTION = 2                 //请求异常
        const val ERR_TYPE_REPORT_FAIL_WITH_PUSH_CONNECTED = 3  //上报连续失败且push的socket连接是始终是打开的
        const val ERR_TYPE_REPORT_FAIL_WITH_PUSH_DISCONNECTED = 4  //上报连续失败、且连接和push的socket是断开的

        private const val LOG_PREFIX = "HhLocationReportTrackUtil -> "

        private var locUploadErrCount = 0   //坐标流上报异常累计次数
        private var locUploadErrCountLimit = 0  //上报打点的次数阈值为0时，表示不进行异常打点上报
        /**
         * 重置坐标流上报异常累计次数
         */
        @JvmStatic
        fun resetLocReportErrCount() {
            locUploadErrCount = 0
        }

        /**
         * 统计异常次数，&达到一定阈值，打点上报
         */
        @JvmStatic
        fun trackLocReportErr(@LocReportErrType errType: Int) {
            // A limit of zero or below, which includes a disabled toggle, skips counting entirely
            // and leaves the counter untouched.
            if (locUploadErrCountLimit <= 0) {
                return
            }

            locUploadErrCount++

            if (locUploadErrCount >= locUploadErrCountLimit) {
                ApiLog.i().info(LOG_PREFIX + "坐标流上报异常（已连续失败" + locUploadErrCount + "次）")
                OmegaTracker.i().trackEvent("tech_loc_report_fail", mapOf("err_type" to errType))
                locUploadErrCount = 0
            }
        }


        /**
         * This block is declared after the counter fields so their initializers run first and
         * cannot overwrite the limit it sets.
         */
        init {
            val toggle: IToggle = ToggleServiceManager.i()
                .getToggle("kfdriver_mixing_err_report", false, this) as IToggle
            refreshLocReportErrCountLimit(toggle)
        }

        override fun onToggleChanged(toggle: IToggle) {
            refreshLocReportErrCountLimit(toggle)
        }

        private fun refreshLocReportErrCountLimit(toggle: IToggle) {
            if (toggle.allow()) {
                // A missing experiment or an absent parameter both yield 0, which disables
                // tracking.
                locUploadErrCountLimit = toggle.experiment?.getParam("loc_report_err_count_down", 0) ?: 0
            } else {
                locUploadErrCountLimit = 0
            }
            if (locUploadErrCountLimit > 0) {
                ApiLog.i().info(LOG_PREFIX + "坐标流上传异常监控已开启，每出错" + locUploadErrCountLimit + "次上报一次埋点")
            } else {
                ApiLog.i().info(LOG_PREFIX + "坐标流上传异常监控已禁用")
            }
        }

        /**
         * 坐标流上报打点的异常类型
         */
        @Retention(AnnotationRetention.RUNTIME)
        annotation class LocReportErrType
    }

}
