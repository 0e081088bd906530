/*
 * Watches a driver's distance from an order's destination after charging should end, and
 * broadcasts which delay behavior occurs if the order is not closed in time. newInstance decides
 * whether a monitor is created at all, and start registers for order-lifecycle broadcasts and
 * polls the driver location every three seconds. Each poll computes one distance and feeds it to
 * both detectors, and each detector broadcasts at most one behavior code. Any end-charge, cancel,
 * status change away from 4, activity finish or logout for the order calls stop, which cancels
 * polling and unregisters the receiver.
 */
package com.peltelin.driver.order_serving.serving.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.SystemClock
import com.didi.sdk.business.api.ApiLog
import com.didi.sdk.business.api.LocationApi
import com.didi.sdk.business.api.LocationInfo
import com.didi.sdk.business.api.ToggleApi
import com.didi.sdk.business.api.ToggleApiProvider
import com.didi.sdk.foundation.tools.BroadcastHelper
import com.didi.sdk.tools.utils.DistanceUtil
import com.didi.sdk.tools.utils.TaskExecutor
import com.didichuxing.apollo.sdk.BtsBypassParams
import com.peltelin.driver.order_serving.serving.model.NOrderInfo
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ScheduledFuture

class EndChargeDelayBehaviorMonitor(
    private val orderIdToMonitor: String,
    private val destLng: Double,
    private val destLat: Double,
    private val distanceDetectThreshold: Int,
    private val detectDurationInMillis: Int
) : BroadcastReceiver() {
    private var _started = false
    private var _futureTask: ScheduledFuture<*>? = null
    private val _detectors: MutableList<Detector> by lazy { mutableListOf<Detector>() }

    /**
     * Cancel and end-charge events stop the monitor only when their order id matches this
     * monitor's order; activity-finish and logout stop it whatever the order.
     */
    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            "action_end_charge_success", "action_order_canceled_by_driver", "action_order_cancel_by_passenger" -> {
                val oid: String? = intent.getStringExtra("params_oid")
                if (oid == orderIdToMonitor) {
                    stop()
                }
            }

            "action_order_serving_activity_finished", "didi.intent.action.loginOut_success" -> {
                stop()
            }

            "action_order_status_changed" -> {
                val changedOid: String? = intent.getStringExtra("parameter_order_change_oid")
                // A missing status extra falls back to 12, which is not 4, so a matching change
                // broadcast without a status also stops the monitor.
                val orderStatusAfterChanged: Int = intent.getIntExtra("parameter_order_change_status", 12)
                if (orderIdToMonitor == changedOid && 4 != orderStatusAfterChanged
                ) {
                    stop()
                }
            }
        }
    }

    @JvmName("start")
    fun start() {
        // Repeated start calls are ignored while running, so there is one receiver registration
        // and one polling task.
        if (_started) {
            return
        }
        BroadcastHelper.registerReceiver(this, "action_end_charge_success", "action_order_status_changed", "action_order_canceled_by_driver", "action_order_cancel_by_passenger", "action_order_serving_activity_finished", "didi.intent.action.loginOut_success")
        _started = true
        // The stay-around detector is built here, so its deadline counts from start, not from
        // creation of the monitor.
        _detectors.add(StayAroundDestDetector(detectDurationInMillis, distanceDetectThreshold))
        _detectors.add(StayAwayFromDestDetector(distanceDetectThreshold))
        // The first delay and the repeat interval are both 3000 ms, so the first check runs three
        // seconds after start. Ticks with no location fix are skipped without touching the
        // detectors.
        _futureTask = TaskExecutor.schedule({
            val driverLocation: LocationApi.LocVO? = LocationInfo.getInstance().locVO()
            if (driverLocation != null) {
                ApiLog.getInstance().log("EndChargeDelayBehaviorMonitor", "目的地经纬度——lat：" + this.destLat + "  lng：" + this.destLng + " 司机经纬度——lat：" + driverLocation.lat + "  lng：" + driverLocation.lng)
                // The distance is truncated to whole units before comparison, so a distance of
                // 200.9 counts as 200 and does not exceed a threshold of 200.
                val distance: Long = DistanceUtil.getDistance(this.destLat, destLng, driverLocation.lat, driverLocation.lng).toLong()
                for (detector: Detector in _detectors) {
                    detector.detect(distance)
                }
            }
        }, DETECT_INTERVAL_IN_MILLIS, DETECT_INTERVAL_IN_MILLIS)
    }

    private fun stop() {
        if (_started) {
            _started = false
            if (_futureTask != null) {
                // cancel(true) may interrupt a tick that is running.
                _futureTask!!.cancel(true)
            }
            BroadcastHelper.unregisterReceiver(this)
        }
    }

    private abstract class Detector {
        /**
         * Once performDetect returns true the flag latches, and later ticks no longer call
         * performDetect for this detector.
         */
        private var _finishFlag = false

        @JvmName("detect")
        fun detect(curDistance: Long) {
            if (!_finishFlag && this.performDetect(curDistance)) {
                _finishFlag = true
            }
        }

        @JvmName("notifyBehaviorDetected")
        protected fun notifyBehaviorDetected(behaviorEnum: Int) {
            BroadcastHelper.sendBroadcast(ACTION_END_CHARGE_BEHAVIOR_TIMEOUT) { putExtra(EXTRA_KEY_BEHAVIOR, behaviorEnum) }
        }

        /**
         * @return 返回 true 表示监控动作完成
         */
        protected abstract fun performDetect(curDistance: Long): Boolean
    }

    private class StayAroundDestDetector constructor(private val detectDurationInMillis: Int, private val distanceThreshold: Int) : Detector() {
        /**
         * Example: with the default stay_x of 180 s, the deadline is 180000 ms after start, which
         * is about 60 polling ticks.
         */
        private val detectEndTimePoint = SystemClock.elapsedRealtime() + detectDurationInMillis

        override fun performDetect(curDistance: Long): Boolean {
            // Leaving the radius ends this detector without a broadcast. On that same tick the
            // stay-away detector, which uses the same threshold, sends behavior 2.
            if (curDistance > distanceThreshold) {
                return true
            }
            // The driver was still within the radius at the deadline, so behavior 1 is reported
            // once.
            if (SystemClock.elapsedRealtime() > detectEndTimePoint) {
                notifyBehaviorDetected(BEHAVIOR_STAY_AROUND_DEST_WITHOUT_END_CHARGE)
                return true
            }
            return false
        }
    }

    private class StayAwayFromDestDetector(private val distanceThreshold: Int) : Detector() {
        override fun performDetect(curDistance: Long): Boolean {
            if (curDistance > distanceThreshold) {
                notifyBehaviorDetected(BEHAVIOR_STAY_AWAY_FROM_DEST_WITHOUT_END_CHARGE)
                return true
            }
            return false
        }
    }

    companion object {
        /**
         * Order ids are only added here and never removed, so each order gets at most one monitor
         * for the life of the process. The concurrent set allows calls from different threads.
         */
        private val monitorOrderCache: MutableSet<String?> = Collections.newSetFromMap<String?>(ConcurrentHashMap<String?, Boolean?>())
        private const val TAG = "EndChargeDelayBehaviorMonitor"
        const val BEHAVIOR_STAY_AROUND_DEST_WITHOUT_END_CHARGE: Int = 1
        const val BEHAVIOR_STAY_AWAY_FROM_DEST_WITHOUT_END_CHARGE: Int = 2
        const val BEHAVIOR_NONE: Int = 3
        const val EXTRA_KEY_BEHAVIOR: String = "behavior"
        const val ACTION_END_CHARGE_BEHAVIOR_TIMEOUT: String = "action_end_charge_behavior_timeout"
        /**
         * This value is in seconds, and newInstance multiplies it by 1000.
         */
        private const val DETECT_DURATION: Int = 3 * 60
        private const val DETECT_INTERVAL_IN_MILLIS = 3000L
        private const val DISTANCE_THRESHOLD = 200
        private const val DISTANCE_DETECT_THRESHOLD = 200

        /**
         * Returns null unless every gate passes: the order flag, the experiment toggle, the
         * caller's distance within distance_a, the current distance below distance_b, and the
         * order not already monitored.
         */
        @JvmStatic
        @JvmName("newInstance")
        fun newInstance(order: NOrderInfo, distance: Int): EndChargeDelayBehaviorMonitor? {
            if (!order.isEndChargeMonitorEnabled()) {
                return null
            }

            val experiment: ToggleApi.BtsExperiment = ToggleApiProvider.getInstance().getToggle("hh_driver_going_endcharge_policy")
            if (!experiment.isAllowed()) {
                return null
            }

            var policy: BtsBypassParams? = experiment.getParams()
            val distanceA: Int = if (policy != null) policy.getParam("distance_a", DISTANCE_DETECT_THRESHOLD) else DISTANCE_DETECT_THRESHOLD
            // Example: with a distance of 150 and distance_a of 200, creation continues; with a
            // distance of 250 it returns null.
            if (distance > distanceA) {
                return null
            }

            policy = experiment.getParams()
            val distanceB: Int = if (policy != null) policy.getParam("distance_b", DISTANCE_THRESHOLD) else DISTANCE_THRESHOLD
            policy = experiment.getParams()
            val stayX: Int = if (policy != null) policy.getParam("stay_x", DETECT_DURATION) else DETECT_DURATION

            val driverLocation: LocationApi.LocVO? = LocationInfo.getInstance().locVO()
            // If there is no location fix, the distance_b check is skipped and creation continues.
            if (driverLocation != null) {
                val distanceCurrent: Double = DistanceUtil.getDistance(order.mToLat, order.mToLng, driverLocation.lat, driverLocation.lng)
                // A driver already 200 or more away (with the default distance_b) gets no monitor.
                // distance_b later serves as both detectors' radius.
                if (distanceCurrent.toLong() >= distanceB) {
                    return null
                }
            }

            ApiLog.getInstance().log("EndChargeDelayBehaviorMonitor", "开启监控")
            if (monitorOrderCache.contains(order.mOrderId)) {
                return null
            }

            monitorOrderCache.add(order.mOrderId)
            // The destination is passed as longitude then latitude, matching the constructor's
            // order. stay_x seconds become milliseconds here.
            return EndChargeDelayBehaviorMonitor(order.mOrderId, order.mToLng, order.mToLat, distanceB, stayX * 1000)
        }
    }
}
