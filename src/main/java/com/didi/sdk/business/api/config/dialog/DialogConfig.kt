package com.didi.sdk.business.api.config.dialog

import android.app.Activity
import android.app.Application
import com.didi.sdk.business.api.DialogServiceProvider

/**
 * 弹窗配置类
 *
 * 用于配置弹窗的全局参数，包括Application上下文和弹窗回调
 *
 * 使用示例:
 * ```
 * val dialogConfig = DialogConfig(
 *     app = application,
 *     callback = object : DialogConfig.Callback {
 *         override fun handleButtonSchemeClick(activity: Activity, buttonInfo: DialogButtonInfo) {
 *             // 处理按钮点击事件
 *         }
 *
 *         override fun notifyDialogAction(params: Map<String, Any?>) {
 *             // 处理弹窗事件通知
 *         }
 *     }
 * )
 * ```
 */
class DialogConfig(
    /**
     * Application上下文，用于弹窗服务的初始化
     * 必须提供
     */
    val app: Application,

    /**
     * 弹窗回调接口，用于处理弹窗相关事件
     * 可为null
     */
    val callback: Callback?
) {

    /**
     * Each call to build creates its own Builder, so no state carries over between configurations.
     * Calling app() twice keeps the last value.
     */
    companion object {
        /**
         * 构建器函数，使用DSL风格创建DialogConfig实例
         *
         * 使用示例:
         * ```
         * val config = DialogConfig.build {
         *     app(application)
         *     callback(object : DialogConfig.Callback {
         *         override fun notifyDialogAction(params: Map<String, Any?>) {
         *             // 处理弹窗事件
         *         }
         *         override fun handleButtonSchemeClick(activity: Activity, buttonInfo: DialogButtonInfo) {
         *             // 处理按钮点击
         *         }
         *     })
         * }
         * ```
         *
         * @param block 构建器配置块
         * @return DialogConfig实例
         */
        fun build(block: Builder.() -> Unit): DialogConfig {
            // The block runs on a fresh Builder before build() is called. If the block never calls
            // app(), build() reads the unset lateinit field and throws
            // UninitializedPropertyAccessException. If callback() is not called, the resulting
            // callback is null. Because Builder.callback() accepts only a non-null value, a
            // callback set earlier in the block cannot be cleared later.
            return Builder().apply(block).build()
        }
    }

    /**
     * DialogConfig构建器类
     *
     * 实现Builder模式，提供流畅的API来构建DialogConfig实例
     */
    class Builder {
        /**
         * Application上下文引用
         * 必须通过app()方法设置
         */
        private lateinit var app: Application

        /**
         * 弹窗回调接口引用
         * 通过callback()方法设置，可选参数
         */
        private var callback: Callback? = null

        /**
         * 设置Application上下文
         *
         * @param app 应用程序实例，必须提供
         * @return Builder实例，支持链式调用
         */
        fun app(app: Application) = apply { this.app = app }

        /**
         * 设置弹窗回调接口
         *
         * @param callback 弹窗回调接口，用于处理弹窗事件
         * @return Builder实例，支持链式调用
         */
        fun callback(callback: Callback) = apply { this.callback = callback }

        /**
         * 构建DialogConfig实例
         *
         * @return DialogConfig实例
         * @throws UninitializedPropertyAccessException 如果app未初始化
         */
        fun build() = DialogConfig(app, callback)
    }

    /**
     * 弹窗回调接口
     *
     * 定义弹窗相关事件的回调方法
     */
    interface Callback {
        /**
         * 处理使用scheme方式跳转的按钮点击事件
         *
         * @param activity 当前Activity上下文
         * @param buttonInfo 按钮信息对象
         */
        fun handleButtonSchemeClick(activity: Activity, buttonInfo: DialogServiceProvider.DialogInfo.DialogButtonInfo)

        /**
         * 通知弹窗事件
         *
         * @param params 业务参数map
         */
        fun notifyDialogAction(params: Map<String, Any?>)
    }
}
