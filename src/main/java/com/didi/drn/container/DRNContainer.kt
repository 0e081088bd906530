/*
 * Defines what a React Native host container must provide: it is bound to a ReactHost through
 * attachReactNative, holds a business delegate and an integer container state, parses instance
 * config into DRNInstanceInfo, and may create React surfaces. Several callbacks have default
 * bodies that only log and return neutral values (an empty map, UNKNOWN, false or null), so an
 * implementer overrides only what it needs. The companion supplies state codes and string keys.
 */
package com.didi.drn.container

import android.content.Context
import android.os.Bundle
import android.view.ViewGroup

import com.didi.drn.business.delegate.DRNBusinessDelegate
import com.didi.drn.datamodel.DRNInstanceInfo
import com.didi.drn.datamodel.DRNInstanceState
import com.didi.drn.api.DRNMessenger
import com.didi.drn.util.DRNLog
import com.facebook.drn.api.RNContainer
import com.facebook.react.ReactHost
import com.facebook.react.bridge.WritableNativeMap
import com.facebook.react.interfaces.fabric.ReactSurface

import java.util.LinkedHashMap

import org.json.JSONException
import org.json.JSONObject

interface DRNContainer : DRNMessenger, RNContainer {

    /**
     * 渲染成功回调
     */
    fun onRenderSuccess() {
        DRNLog.log("onRenderSuccess default impl...")
    }

    /**
     * The default builds a new, empty ordered map on each call, so the caller gets no timing
     * entries unless this is overridden.
     */
    fun onPerformanceItem(item: String, time: Long): Map<String, Long> {
        DRNLog.log("onPerformanceItem default impl...,with: item = $item, time = $time")
        return LinkedHashMap()
    }

    /**
     * 回传DRN实例state
     */
    fun onEngineState(state: DRNInstanceState) {
        DRNLog.log("onEngineState default impl...")
    }

    /**
     * The default reports UNKNOWN, so no engine state is tracked unless an implementer overrides
     * this and onEngineState.
     */
    fun getCurEngineState(): DRNInstanceState {
        DRNLog.log("getCurEngineState default impl...")
        return DRNInstanceState.UNKNOWN
    }

    fun getReloadState(): Boolean {
        DRNLog.log("getReloadState default impl...")
        return false
    }

    fun getCurrentContext(): Context? {
        return null
    }

    fun attachReactNative(reactHost: ReactHost)
    fun getReactHost(): ReactHost?

    /**
     * 获取DRNBusinessDelegate代理
     */
    fun getDelegate(): DRNBusinessDelegate?

    /**
     * 设置DRNBusinessDelegate代理
     */
    fun setDelegate(delegate: DRNBusinessDelegate)

    /**
     * The two overloads differ only in whether initialProps is a Bundle or a WritableNativeMap;
     * both defaults return null, so callers must handle a missing surface.
     */
    fun createSurface(
        context: Context,
        parent: ViewGroup,
        moduleName: String,
        initialProps: Bundle?,
        startTime: Long
    ): ReactSurface? {
        return null
    }

    fun createSurface(
        context: Context,
        parent: ViewGroup,
        moduleName: String,
        initialProps: WritableNativeMap?,
        startTime: Long
    ): ReactSurface? {
        return null
    }

    /**
     * 获取容器状态值
     */
    fun getContainerState(): Int

    /**
     * 设置容器状态值
     */
    fun setContainerState(state: Int)

    /**
     * 对业务定义的InstanceConfig做解析,并封装到DRNInstanceInfo内
     *
     * @param drnInstanceInfo
     */
    @Throws(JSONException::class)
    fun fetchArguments(drnInstanceInfo: DRNInstanceInfo, args: JSONObject?)

    companion object {
        // Codes for getContainerState and setContainerState; being internal, they are visible only
        // within this module.
        internal const val RN_CONTAINER_STATE_ERROR = -1
        internal const val RN_CONTAINER_STATE_NORMAL = 1
        // These two keys are public, unlike the other internal keys, so code outside the module
        // can use them.
        const val DRN_INSTANCE_CONFIG = "DRN_INSTANCE_CONFIG"
        internal const val DRN_CALL_JS_EVENT = "DRN_CALL_JS_EVENT"
        const val DRN_CONTAINER_DELEGATE = "DRN_CONTAINER_DELEGATE"
        internal const val RN_CONTAINER_APPEAR = "RN_CONTAINER_APPEAR"
        internal const val RN_CONTAINER_DISAPPEAR = "RN_CONTAINER_DISAPPEAR"
        internal const val APP_ACTIVE = "APP_ACTIVE"
        internal const val APP_BACKGROUND = "APP_BACKGROUND"
    }
}
