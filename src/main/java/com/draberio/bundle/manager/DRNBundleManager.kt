package com.draberio.bundle.manager

import android.content.Context
import androidx.lifecycle.ProcessLifecycleOwner
import com.didi.drn.download.pkg.BundleDownloadManager
import com.draberio.bundle.manager.core.BundleDataSerializer
import com.draberio.bundle.manager.core.BundleUpdater
import com.draberio.bundle.manager.core.CoroutineDelay
import com.draberio.bundle.manager.core.GetBundleProcessor
import com.draberio.bundle.manager.lifecycle.BundleLifecycleObserver
import com.draberio.bundle.manager.model.DRNBundleResult
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Call init before any other member here; context and commonParams are lateinit, and reading them
 * first throws UninitializedPropertyAccessException.
 */
object DRNBundleManager {

    internal lateinit var context: Context

    internal lateinit var commonParams: IBundleSDKParams

    private var started = false

    fun init(context: Context, bundleSDKParams: IBundleSDKParams) {
        this.context = context
        commonParams = bundleSDKParams
        // Lifecycle addObserver must run on the main thread, so init must be called there. A
        // later init only takes the new context and params: one observer, one polling loop.
        if (started) return
        started = true
        ProcessLifecycleOwner.get().lifecycle.addObserver(BundleLifecycleObserver())

        // 启动插件更新操作
        GlobalScope.launch {
            // These steps run in order within one coroutine, so update starts only after prepare
            // returns.
            BundleDataSerializer.prepare()
            BundleUpdater().update()
            CoroutineDelay.delay()
        }
    }

    /**
     * 获取ReactNative子包信息
     *
     * @param bundleName 子包name
     * @param callback DRNBundleResult
     */
    fun getBundle(bundleName: String, callback: (DRNBundleResult) -> Unit) {
        GetBundleProcessor().getBundle(bundleName, callback)
    }

    /**
     * 返回加载ReactNative插件bundle存储路径
     *
     * @param context Context
     * @return 返回存储路径
     */
    fun getBundlesPath(context: Context) : String {
        return BundleDownloadManager.getDRNBundlesPath(context)
    }

    /**
     * 获取base包信息
     *
     * @param callback DRNBundleResult
     */
    fun getBaseBundle(callback: (DRNBundleResult) -> Unit) {
        GetBundleProcessor().getDRNBaseBundle(callback)
    }

}
