/*
 * Builds tracking payloads for the RN engine and sends them through OmegaSDK. PerformanceItem and
 * EngineItem models are built from plain values. trackPerformance wraps one item in a
 * PerformanceList, builds a TrackConfig from fixed app and engine fields plus page and module
 * identifiers, and merges everything into one map that is sent as a single event. trackCustomError
 * builds the same config map, adds source, filters and extra, and reports it as an error. The
 * object holds no mutable state, so the calls need no order.
 */
package com.didi.drn.util

import com.didi.crossplatform.track.PTracker
import com.didi.crossplatform.track.model.EngineItem
import com.didi.crossplatform.track.model.PerformanceItem
import com.didi.crossplatform.track.model.PerformanceList
import com.didi.crossplatform.track.model.TrackConfig
import com.didichuxing.omega.sdk.init.OmegaSDK

object TrackProvider {
    /**
     * Any page or module identifier the caller leaves out is recorded as the literal "undefined".
     */
    fun getTrackConfig(pageUrl: String = "undefined", moduleName: String = "undefined", moduleVersion: String = "undefined"): PTracker {
        return PTracker(TrackConfig().apply {
            appId = "DRN-day-day-up"
            appName = "DRN"
            sdkVersion = "0.7403.303"
            engineType = ENGINE_TYPE_RN
            engineVersion = "0.7403.303"
            this.pageUrl = pageUrl
            this.moduleName = moduleName
            this.moduleVersion = moduleVersion
        })
    }

    /**
     * 性能指标
     */
    private const val PERFORMANCE = "tech_performance_th"

    /**
     * 性能单位
     */
    private const val PERF_UNIT = "ms"

    /**
     * 性能
     */
    fun changePerfModel(category: String, name: String, value: Long): PerformanceItem {
        var model = PerformanceItem()
        model.category = category
        model.name = name
        model.value = value
        // The unit is always set to ms here, so callers must pass the value in milliseconds.
        model.unit = PERF_UNIT
        return model
    }

    fun changeEngineModel(category: String, name: String, success: Boolean, status: String, duration: Long): EngineItem {
        var model = EngineItem()
        model.category = category
        model.name = name
        model.success = success
        model.status = status
        model.duration = duration
        return model
    }

    private const val ENGINE_TYPE_RN = "RN"

    /**
     * 埋点性能事件
     */
    fun trackPerformance(
        item: PerformanceItem,
        pageUrl: String = "undefined",
        moduleName: String = "undefined",
        moduleVersion: String = "undefined",
        extra: Map<String, String>,
    ) {
        // Each call sends exactly one item, wrapped in a new list.
        var list = PerformanceList()
        list.add(item)

        // These fields repeat the ones in getTrackConfig, but a plain TrackConfig is built here
        // because sendPerformance needs its map, not a PTracker.
        val trackModel = TrackConfig().apply {
            appId = "DRN-day-day-up"
            appName = "DRN"
            sdkVersion = "0.7403.303"
            engineType = ENGINE_TYPE_RN
            engineVersion = "0.7403.303"
            this.pageUrl = pageUrl
            this.moduleName = moduleName
            this.moduleVersion = moduleVersion
        }
        sendPerformance(list, trackModel, extra)
    }

    private const val TITLE_PERFORMANCE = "性能埋点"
    private fun sendPerformance(list: PerformanceList, trackConfig: TrackConfig, extra: Map<String, String>) {
        // The merge runs in order: config, then list entries, then extra. Since putAll overwrites
        // keys that already exist, an extra entry with the same key as a config field replaces
        // that field.
        val map = trackConfig.parseMap()
        map.putAll(list.parseMap())
        map.putAll(extra)
        OmegaSDK.trackEvent(PERFORMANCE, TITLE_PERFORMANCE, map)
    }

    fun trackCustomError(
        pageUrl: String,
        moduleName: String,
        moduleVersion: String,
        errorName: String?,
        errorCode: String?,
        errorMessage: String?,
        source: String,
        filters: String,
        extra: String
    ) {
        val config = TrackConfig().apply {
            appId = "DRN-day-day-up"
            appName = "DRN"
            sdkVersion = "0.7403.303"
            engineType = ENGINE_TYPE_RN
            engineVersion = "0.7403.303"
            this.pageUrl = pageUrl
            this.moduleName = moduleName
            this.moduleVersion = moduleVersion
        }.parseMap()
        // These keys are set after parseMap, so they overwrite any config entries with the same
        // names. This also shows that parseMap returns a mutable map.
        config["o_source"] = source
        config["o_extra"] = extra
        config["filters"] = filters
        // The error name, code and message can be null and are passed on unchanged.
        OmegaSDK.trackError(errorName, errorCode, errorMessage, config)
    }
}
