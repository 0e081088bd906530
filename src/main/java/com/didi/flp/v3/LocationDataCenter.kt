/*
 * Collects location inputs (GPS fixes, Wi-Fi locations, route ids, RG bytes, navigation and order
 * state, device model) and wraps each in a Runnable task posted to eskfWorkThreadDispatcher, so
 * the JniUtils calls inside those tasks run on the dispatcher's thread and not the caller's. It
 * also owns three lazily created listeners and registers or unregisters them with GnssManager,
 * VdrManager and VdrV3Manager. The only mutable state it keeps is the gnssListenerAdded flag,
 * which ties each GNSS remove to an earlier successful add. GPS fixes have their coordinates
 * converted before they are posted.
 */
package com.didi.flp.v3

import android.annotation.SuppressLint
import android.location.Location
import android.os.Build
import android.text.TextUtils
import com.didi.flp.utils.ApolloProxy
import com.didi.flp.utils.FlpLog
import com.didichuxing.bigdata.dp.locsdk.common.DidiWifiLocation
import com.didichuxing.bigdata.dp.locsdk.common.log.LogHelper
import com.didichuxing.bigdata.dp.locsdk.gnss.GnssMeasurementsEvent
import com.didichuxing.bigdata.dp.locsdk.gnss.GnssMeasurementsListener
import oy.CoordinateTransform
import xx.GnssManager
import xx.VdrManager

/**
 * 轨迹数据中心
 */

object LocationDataCenter {
    /**
     * Volatile so a value written by an add or remove on one thread is seen by a later call on
     * another thread.
     */
    @Volatile
    private var gnssListenerAdded = false

    /**
     * 填加 GNSS 数据监听器
     */
    fun addGnssMeasurementsListener() {
        // Add checks the flag; remove checks whether the listener was added, so it is removed
        // even if the flag has since turned off.
        if (ApolloProxy.getInstance().getConfig().gnssListenerEnabled) {
            GnssManager.getInstance().addListener(gnssMeasurementsListener)
            // Set only after addListener returns, so if addListener throws the flag stays false
            // and a later remove does nothing.
            gnssListenerAdded = true
            LogHelper.forceLogBamai("addGnssMeasurementsListener")
        }
    }

    /**
     * 取消填加 GNSS 数据监听器
     */
    fun removeGnssMeasurementsListener() {
        if (gnssListenerAdded) {
            // The lazy delegate hands back the same listener object that was added, so removal
            // matches the earlier registration.
            GnssManager.getInstance().removeListener(gnssMeasurementsListener)
            gnssListenerAdded = false
            LogHelper.forceLogBamai("removeGnssMeasurementsListener")
        }
    }

    /**
     * 注册 VDR 传感器数据监听器
     */
    fun registerMVDRSensorListener() {
        // Not wrapped in try, so a failure here reaches the caller, unlike the V3 register below,
        // which reports failure as false.
        VdrManager.getInstance().registerListener(mVDRSensorListener)
    }

    /**
     * 取消注册 VDR 传感器数据监听器
     */
    fun unregisterMVDRSensorListener() : Boolean{
        // Returns true only if unregisterListener completes; any Throwable it raises is swallowed
        // and reported as false.
        return try {
            VdrManager.getInstance().unregisterListener(mVDRSensorListener)
            true
        } catch (throwable: Throwable) {
            false
        }
    }

    /**
     * 注册 VDR v3 传感器数据监听器
     */
    fun registerMVDRSensorListenerV3() : Boolean{
        // Returns true only if registerListener completes; any Throwable becomes false.
        return try {
            VdrV3Manager.getInstance().registerListener(mVDRSensorListenerV3)
            true
        } catch (throwable: Throwable) {
            false
        }
    }

    /**
     * 取消注册 VDR v3 传感器数据监听器
     */
    fun unregisterMVDRSensorListenerV3() {
        VdrV3Manager.getInstance().unregisterListener(mVDRSensorListenerV3)
    }

    /**
     * Changes the caller's Location in place, and that same object is later retimed by
     * UpdateGpsTask on the dispatcher thread.
     */
    fun updateGpsLocation(location: Location) {
        // 非 WGS84 输出时，这里需要进行坐标转换
        if (!ApolloProxy.getInstance().getConfig().wgs84Output) {
            val lonlatAlt =
                CoordinateTransform.transform(
                    location.longitude,
                    location.latitude,
                    location.altitude
                )
            // Only elements 0 and 1 of the result are written back, so the altitude passed in
            // stays as it was.
            location.longitude = lonlatAlt[0]
            location.latitude = lonlatAlt[1]
        }

        eskfWorkThreadDispatcher.post(UpdateGpsTask(location))
    }

    /**
     * 更新WifiLocation
     */
    fun updateWifiLocation(didiWifiLocation: DidiWifiLocation) {
        // When the switch is off, the Wi-Fi location is dropped and only a log line is written.
        if (!ApolloProxy.isWifiLocationNavOpen()) {
            FlpLog.log("[FLP] --> isOpenWifiLocationNav:false")
            return
        }

        eskfWorkThreadDispatcher.post(WifiLocationTask(didiWifiLocation))
    }

    /**
     * 更新RouteIds
     */
    fun updateRouteIds(allRouteID: LongArray?, currentRouteID: Long) {
        // The task is queued for later, while the GnssManager push happens at once on the caller's
        // thread with an empty byte array.
        eskfWorkThreadDispatcher.post(UpdateRouteIdsTask(allRouteID, currentRouteID))
        GnssManager.getInstance().pushData(ByteArray(0), allRouteID, currentRouteID)
    }

    /**
     * 更新导航 RG 数据
     */
    fun pushRgBytes(data: ByteArray) {
        eskfWorkThreadDispatcher.post(UpdateRgBytesTask(data))
        // The RG bytes go to GnssManager with an empty route array and -1 as the current route id.
        GnssManager.getInstance().pushData(data, LongArray(0), -1)
    }

    fun setDeviceModel() {
        // One shared task object is posted each time; it keeps no state and reads the model only
        // when it runs.
        eskfWorkThreadDispatcher.post(SetDeviceModelTask.instance)
    }

    /**
     * 设置Navi的状态
     */
    fun setNaviStop(flag: Int) {
        eskfWorkThreadDispatcher.post(SetNaviStopTask(flag))
    }

    /**
     * 设置OrderId
     */
    fun setOrderId(orderStartFlag: Int, orderId: String) {
        eskfWorkThreadDispatcher.post(SetOrderIdTask(orderStartFlag, orderId))
    }

    /**
     * 设置Order的阶段
     */
    fun setOrderStage(orderStage: Int) {
        eskfWorkThreadDispatcher.post(SetOrderStageTask(orderStage))
    }

    /**
     * VDR 传感器数据监听器
     */
    @delegate:SuppressLint("ObsoleteSdkInt")
    private val mVDRSensorListener by lazy {
        object : VdrSensorListener() {

            override fun onAgentReady() {
                // SaveRecordManager is set up only on KitKat or later, so on older versions
                // nothing happens when the agent becomes ready.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    SaveRecordManager.getInstance().init()
                }
            }

            /**
             * 是否记录
             */
            override fun isEnablePDR(
                locationTime: Long,
                latitude: Double,
                longitude: Double,
                speed: Float,
                accuracy: Float
            ): Boolean {
                var flag = false
                // The result depends only on the customer order id and the SDK level; the
                // position, speed and accuracy arguments are not read.
                if (!TextUtils.isEmpty(FlpUtils.getOrderIdCustomer())) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        // A non-empty order id on KitKat or later gives true; an empty or null
                        // order id gives false on every version.
                        flag = true
                    }else{
                        throw Exception()
                    }
                }

                return flag
            }
        }
    }

    /**
     * VDR v3 传感器数据监听器
     */
    private val mVDRSensorListenerV3 by lazy {
        object : VdrSensorListenerV3() {
            override fun onAgentReady() {
                SaveRecordManager.getInstance().init()
            }

            /**
             * 当前位置是否纳入PDR计算
             */
            override fun isEnablePDR(
                locationTime: Long,
                latitude: Double,
                longitude: Double,
                accuracy: Float,
                speed: Float
            ): Boolean {
                // Same order-id rule as the first listener, without the SDK check; note that
                // accuracy comes before speed in this signature.
                return !FlpUtils.getOrderIdCustomer().isNullOrEmpty()
            }
        }
    }

    /**
     * GNSS 数据监听器
     */
    private val gnssMeasurementsListener by lazy {
        object : GnssMeasurementsListener() {
            override fun onGnssMeasurements(gnssMeasurementsEvent: GnssMeasurementsEvent) {
            }
        }
    }
}
