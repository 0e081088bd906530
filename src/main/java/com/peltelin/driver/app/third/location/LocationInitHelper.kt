/*
 * Starts the shared location service with a fixed configuration and callbacks that let it query
 * online and serving state and refresh the city id on a schedule. The refresh interval and retry
 * limit are read from the hh_driver_update_city_id_config toggle each time the provider is asked,
 * so toggle changes reach later requests without calling init again. When the toggle is off, fixed
 * defaults of twenty minutes and three retries apply.
 */
package com.peltelin.driver.app.third.location

import android.app.Application
import com.didi.sdk.business.api.ToggleManager
import com.didi.sdk.business.api.LocationInfo
import com.didi.sdk.business.api.LocationConfig
import com.didi.sdk.business.api.serving.ServingManager
import com.didi.sdk.business.api.UserInfo
import com.didi.sdk.business.core.carstatus.api.CarStatusManager
import com.didi.sdk.foundation.protobuf.SourceType
import com.didi.sdk.tools.utils.TaskExecutor
import kotlin.jvm.JvmStatic

object LocationInitHelper {

    private const val DRIVER_UPDATE_CITY_ID_CONFIG = "hh_driver_update_city_id_config"
    private const val PARAM_TIME_INTERVAL = "time_interval"
    private const val PARAM_RETRY_COUNT = "retry_count"

    private const val DEFAULT_CITY_ID_UPDATE_INTERVAL = 20 // 单位min
    private const val DEFAULT_MAX_RETRY_COUNT = 3

    /**
     * Returns milliseconds. With the toggle on, time_interval (default 20) is taken as minutes and
     * multiplied by 60000, so 5 gives 300000. With the toggle off, the result is 1200000, the same
     * as the default.
     */
    @JvmStatic
    fun getUpdateCityInterval(): Long {
        val toggle = ToggleManager.getInstance().getToggle(DRIVER_UPDATE_CITY_ID_CONFIG)
        return if (toggle.allow()) {
            toggle.getExperiment()
                .getParam<Int>(PARAM_TIME_INTERVAL, DEFAULT_CITY_ID_UPDATE_INTERVAL).toLong() * 60000L
        } else {
            60000L * 20
        }
    }

    /**
     * 根据开关设置最大重试次数
     */
    @JvmStatic
    fun getMaxRetryGeoCount(): Int {
        val toggle = ToggleManager.getInstance().getToggle(DRIVER_UPDATE_CITY_ID_CONFIG)
        // If the toggle is on but the experiment has no retry_count, getParam still falls back to
        // 3.
        return if (toggle.allow()) {
            toggle.getExperiment().getParam(PARAM_RETRY_COUNT, DEFAULT_MAX_RETRY_COUNT)
        } else {
            DEFAULT_MAX_RETRY_COUNT
        }
    }

    @JvmStatic
    fun init(app: Application) {
        LocationInfo.getInstance().init(
            LocationConfig.Builder().app(app)
                .sourceType(SourceType.SourceTypeHonghu)
                .bizType("gs")
                .autoStart(true)
                .storageKey("driver_key")
                .callback(object : LocationConfig.Callback() {
                    // Reads the car status on every call instead of capturing a value at init.
                    override fun isDriverOnline(): Boolean {
                        return CarStatusManager.getInstance().isOnline()
                    }

                    override fun isServing(): Boolean {
                        return ServingManager.getInstance().isServing()
                    }

                    // Returns the same provider on every call. It is a property of this object, so
                    // it is already set up before init can run.
                    override fun getCityUpdateProvider(): LocationConfig.Callback.CityUpdateProvider {
                        return mCityUpdateProvider
                    }
                })
                .build()
        )
    }

    /**
     * 定时替换城市id时需要的接口
     */
    private val mCityUpdateProvider = object : LocationConfig.Callback.CityUpdateProvider() {

            /**
             * 请求uri路径
             * @return
             */
            override fun getRequestPath(): String {
                return "dGeoReverse/index"
            }

            /**
             * 下次请求的间隔时间
             * @return
             */
            override fun getRequestInterval(): Long {
                return TaskExecutor.adjustInterval(getUpdateCityInterval())
            }

            /**
             * 最大重试次数
             * @return
             */
            override fun getMaxRetryCount(): Int {
                return getMaxRetryGeoCount()
            }

            /**
             * 判断是否需要更新
             * @return true 不需要   false 需要
             */
            override fun skipUpdate(): Boolean {
                // Always false, so this check never skips a scheduled update.
                return false
            }

            /**
             * 获取手机号码
             * @return
             */
            override fun getPhone(): String {
                return UserInfo.getInstance().phone
            }
        }
}
