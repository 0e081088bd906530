package com.didi.sdk.business.api.config.toast

import android.app.Application

/**
 * Toast配置类
 *
 * 用于配置Toast的全局参数，包括Application上下文和Toast样式
 *
 * 使用示例:
 * ```
 * val toastConfig = ToastConfig(
 *     app = application,
 *     toastStyle = ToastStyle.HH
 * )
 * ```
 */
class ToastConfig(
    /**
     * Application上下文，用于Toast服务的初始化
     * 必须提供
     */
    val app: Application,

    /**
     * Toast样式，取值为[ToastStyle.KF]或[ToastStyle.HH]
     */
    val toastStyle: Int
) {

    /**
     * Each build call uses a new Builder, so calls never share state.
     */
    companion object {
        /**
         * 构建器函数，使用DSL风格创建ToastConfig实例
         *
         * 使用示例:
         * ```
         * val config = ToastConfig.build {
         *     app(application)
         *     toastStyle(ToastStyle.HH)
         * }
         * ```
         *
         * @param block 构建器配置块
         * @return ToastConfig实例
         */
        fun build(block: Builder.() -> Unit): ToastConfig {
            // app() must be called inside the block, or build() throws
            // UninitializedPropertyAccessException. If toastStyle() is never called, the style
            // stays ToastStyle.HH. Any Int is accepted, with no runtime check against KF or HH.
            return Builder().apply(block).build()
        }
    }

    /**
     * ToastConfig构建器类
     *
     * 实现Builder模式，提供流畅的API来构建ToastConfig实例
     */
    class Builder {
        /**
         * Application上下文引用
         * 必须通过app()方法设置
         */
        private lateinit var app: Application

        /**
         * Toast样式，默认为[ToastStyle.HH]
         * 可通过toastStyle()方法修改
         */
        private var toastStyle: Int = ToastStyle.HH

        /**
         * 设置Application上下文
         *
         * @param app 应用程序实例，必须提供
         * @return Builder实例，支持链式调用
         */
        fun app(app: Application) = apply { this.app = app }

        /**
         * 设置Toast样式
         *
         * @param toastStyle Toast样式，可选值为[ToastStyle.KF]或[ToastStyle.HH]
         * @return Builder实例，支持链式调用
         */
        fun toastStyle(toastStyle: Int) = apply { this.toastStyle = toastStyle }

        fun setApplication(app: Application) = app(app)

        fun setType(type: Int) = toastStyle(type)

        /**
         * 构建ToastConfig实例
         *
         * @return ToastConfig实例
         * @throws UninitializedPropertyAccessException 如果app未初始化
         */
        fun build() = ToastConfig(app, toastStyle)
    }
}
