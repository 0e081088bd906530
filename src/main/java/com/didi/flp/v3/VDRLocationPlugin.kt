/*
 * Runs a native dead-reckoning fusion engine through JniUtils and NativeUtils, and passes each
 * fused location it reports to registered observers. start queues native setup on getExecutor2 and
 * sets isRunning at once. The native callback goes through locationOutPutStrategy, which drops NaN
 * and uncorrectable fixes and then hands the location to the location listeners and to the slope,
 * low-confidence and GNSS calibration callbacks. Each observer set is a CopyOnWriteArraySet, so
 * adding or removing an observer during a delivery does not disturb that delivery, which walks a
 * snapshot.
 */
package com.didi.flp.v3

import com.didi.flp.utils.ApolloProxy
import com.didi.flp.utils.LocationRecorder
import com.didi.flp.v3.jni.JniUtils
import com.didi.flp.v3.jni.NativeUtils
import com.didi.vdr.VdrConfig
import com.didichuxing.bigdata.dp.locsdk.common.DLocation
import com.didichuxing.bigdata.dp.locsdk.common.DLocationExtraGNSSCalInfo
import com.didichuxing.bigdata.dp.locsdk.common.DLocationExtraVDRInfo
import com.didichuxing.bigdata.dp.locsdk.common.DLocationListener
import com.didichuxing.bigdata.dp.locsdk.common.DLocationPlugin
import com.didichuxing.bigdata.dp.locsdk.common.ext.isNaNError
import com.didichuxing.bigdata.dp.locsdk.common.ext.locCorrect
import com.didichuxing.bigdata.dp.locsdk.common.log.LogHelper
import com.didichuxing.foundation.spi.annotation.ServiceProvider
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.atomic.AtomicBoolean

/**
 * VDR定位插件
 */
@ServiceProvider(alias = "alias_didi_vdr", service = DLocationPlugin::class)
open class VDRLocationPlugin: DLocationPlugin {
    /**
     * Becomes true as soon as the start task is queued, before the native init has run, so a
     * second start in that window returns early.
     */
    val isRunning by lazy { AtomicBoolean(false) }
    private val mDLocationListenerList by lazy { CopyOnWriteArraySet<DLocationListener>() }
    private val mSlopeStatusCallBackList by lazy { CopyOnWriteArraySet<SlopeStatusCallBack>() }
    private val mLowConfidenceStatusCallBackList by lazy { CopyOnWriteArraySet<LowConfidenceStatusCallBack>() }
    private val mGnssCalResultCallBackCallBackList by lazy { CopyOnWriteArraySet<GnssCalResultCallBack>() }

    override val serviceProvider: ServiceProvider?
        get() = super.serviceProvider

    companion object {
        fun getInstance(): VDRLocationPlugin = vdrLocationPlugin

        /**
         * Created when the companion is first touched. The constructor is still public, so any
         * other instance keeps its own flag and observer sets.
         */
        private val vdrLocationPlugin = VDRLocationPlugin()
    }

    /**
     * Only clears the flag and queues no stopVDR, so a later start runs the native init again.
     */
    override fun destroy() {
        super.destroy()
        isRunning.set(false)
    }

    /**
     * Both steps queue work on getExecutor2. If that executor runs tasks in order, stopVDR runs
     * before the new init. If the plugin is not running, stop returns early and only the start
     * happens.
     */
    override fun reStart() {
        stop()
        start()
    }

    override fun start() {
        if (isRunning.get()){
            return
        }
        // The fused-location listener is registered only after startVDR, so any fix produced
        // before that point never reaches locationOutPutStrategy.
        SingleThreadScheduler.getExecutor2().execute {
            val isUseGnss = ApolloProxy.getInstance().config.isUseGnss
            val fusionVersion = ApolloProxy.getInstance().config.fusionVersion
            val is84 = ApolloProxy.getInstance().config.is84
            LogHelper.forceLogBamai("ESKF start isMinSystem=${VdrConfig.isMinSystem}, IS_DEBUG=false, isUseGnss=$isUseGnss, fusionVersion=$fusionVersion, is84=$is84")

            // init
            JniUtils.initWrapper(-2, false, VdrConfig.isMinSystem, isUseGnss, fusionVersion, is84)
            // start vdr
            JniUtils.startVDR()
            // The ephemeris file path is handed to native code only when one has been recorded,
            // because an empty path is skipped.
            if(Utils.sLastSuccessEphemerisFilePath.isNotEmpty()) {
                JniUtils.setEphFilePath(Utils.sLastSuccessEphemerisFilePath)
            }
            // jni将融合后的位置信息回调
            NativeUtils.setFuseLocNativeListener(object : NativeUtils.FuseLocListener4Native {
                override fun onFuseLocChanged(location: DLocation?) {
                    locationOutPutStrategy(location)
                }
            })
        }
        isRunning.set(true)
    }

    override fun stop() {
        if (!isRunning.get()){
            return
        }
        // 停止vdr
        SingleThreadScheduler.getExecutor2().execute {
            LogHelper.forceLogBamai("ESKF stop")
            JniUtils.stopVDR()
        }
        isRunning.set(false)
    }

    override fun setLocationListener(locationListener: DLocationListener) {
        super.setLocationListener(locationListener)
        // Registers the listener with the base plugin as well as the local set. A duplicate add
        // leaves the set unchanged, so each listener is called once per fix.
        mDLocationListenerList.add(locationListener)
    }

    override fun removeLocationListener(locationListener: DLocationListener) {
        super.removeLocationListener(locationListener)
        mDLocationListenerList.remove(locationListener)
    }

    /**
     * A null location passes both checks, because the safe calls yield null rather than true or
     * false. The listener loop then skips it, and the extras lookups return null, so no callback
     * fires. For example, a fix with isNaNError true is recorded under "Nan" and returned, and
     * nothing is delivered.
     */
    private fun locationOutPutStrategy(location: DLocation?) {
        if (location?.isNaNError() == true) {
            LogHelper.forceLogBamai("[ESKF] --> DLocation isNaNError")
            LocationRecorder.record("Nan", location)
            return
        }

        if (location?.locCorrect() == false) {
            LogHelper.forceLogBamai("[ESKF] --> DLocation locCorrect")
            LocationRecorder.record("Correct", location)
            return
        }

        mDLocationListenerList.forEach {
            if (location != null) {
                it.onLocationChanged(location)
            }
        }

        // The VDR extra is read again for every registered callback. Status 0 maps to TUNNEL_OUT
        // and 1 to TUNNEL_IN, and any other value or a missing extra sends nothing.
        mSlopeStatusCallBackList.forEach {
            // 坡度状态
            val slopeStatus = (location?.getDLocationExtra(DLocationExtraVDRInfo::class.java))?.slopeStatus
            slopeStatus?.let { status ->
                when(status) {
                    0 -> it.onSlope(SlopeStatusEnum.TUNNEL_OUT)
                    1 -> it.onSlope(SlopeStatusEnum.TUNNEL_IN)
                }
            }
        }

        // Status 0 reports HIGH and 1 reports LOW, which is the reverse of the enum's declaration
        // order. Any other value or a missing extra sends nothing.
        mLowConfidenceStatusCallBackList.forEach {
            // 低准确状态
            val lowConfidenceStatus = (location?.getDLocationExtra(DLocationExtraVDRInfo::class.java))?.lowConfidenceStatus
            lowConfidenceStatus?.let { status ->
                when(status) {
                    0 -> it.onStatus(LowConfidenceStatusEnum.HIGH)
                    1 -> it.onStatus(LowConfidenceStatusEnum.LOW)
                }
            }
        }

        mGnssCalResultCallBackCallBackList.forEach {
            // Looks up the extras map by the class's fully qualified name. The safe cast gives
            // null when the entry is absent or of another type, and then the callback is skipped.
            val gnssCalResultCallBack = location?.dLocationExtraMap?.get(DLocationExtraGNSSCalInfo::class.java.name) as? DLocationExtraGNSSCalInfo
            gnssCalResultCallBack?.let { result ->
                it.onResult(result)
            }
        }
    }

    /**
     * Slope callbacks receive results only from fixes that pass the NaN and correction checks in
     * locationOutPutStrategy.
     */
    fun setSlopeStatusCallBack(slopeStatusCallBack: SlopeStatusCallBack) {
        mSlopeStatusCallBackList.add(slopeStatusCallBack)
    }

    fun removeSlopeStatusCallBack(slopeStatusCallBack: SlopeStatusCallBack) {
        mSlopeStatusCallBackList.remove(slopeStatusCallBack)
    }

    fun setLowConfidenceStatusCallBack(lowConfidenceStatusCallBack: LowConfidenceStatusCallBack) {
        mLowConfidenceStatusCallBackList.add(lowConfidenceStatusCallBack)
    }

    fun removeLowConfidenceStatusCallBack(lowConfidenceStatusCallBack: LowConfidenceStatusCallBack) {
        mLowConfidenceStatusCallBackList.remove(lowConfidenceStatusCallBack)
    }

    /**
     * 设置gps标校结果监听器
     * @param gnssCalResultCallBack 标校结果监听器
     */
    fun setGnssCalResultCallBack(gnssCalResultCallBack: GnssCalResultCallBack) {
        mGnssCalResultCallBackCallBackList.add(gnssCalResultCallBack)
    }

    /**
     * 移除gps标校结果监听器
     * @param gnssCalResultCallBack 标校结果监听器
     */
    fun removeGnssCalResultCallBack(gnssCalResultCallBack: GnssCalResultCallBack) {
        mGnssCalResultCallBackCallBackList.remove(gnssCalResultCallBack)
    }


    // 坡度状态回调
    interface SlopeStatusCallBack {
        // 坡度状态回调
        fun onSlope(slopeStatus: SlopeStatusEnum)
    }

    enum class SlopeStatusEnum{
        TUNNEL_OUT, TUNNEL_IN
    }

    // 低准确度状态回调
    interface LowConfidenceStatusCallBack {
        fun onStatus(lowConfidenceStatusEnum: LowConfidenceStatusEnum)
    }

    // 准确度状态类
    enum class LowConfidenceStatusEnum{
        LOW, HIGH
    }

    // 结果回调监听器
    interface GnssCalResultCallBack {
        /**
         * Called once per accepted fix that carries a calibration extra, on whatever thread the
         * native layer uses to report the fix.
         */
        fun onResult(dLocationExtraGNSSCalInfo: DLocationExtraGNSSCalInfo)
    }
}
