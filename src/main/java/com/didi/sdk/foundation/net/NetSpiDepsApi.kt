package com.didi.sdk.foundation.net

import android.content.Context
import com.didi.sdk.business.api.ErrorLogger
import com.didi.sdk.business.api.KvStorage

/**
 * 网络库SPI 获取依赖项
 */
class NetSpiDepsApi {
    companion object {
        /**
         * Looked up on first use rather than at class load, and the same instance is reused
         * afterwards. The default lazy mode makes that first access thread-safe.
         */
        private val logger by lazy { ErrorLogger.getInstance() }
        /**
         * Like the logger, this is resolved once, on the first getKvEntry call.
         */
        private val kvStorage by lazy { KvStorage.getInstance() }

        /**
         * 记录错误日志
         * @param msg 错误消息
         * @param throwable 异常信息
         */
        @JvmStatic
        @JvmOverloads
        fun logError(msg: String?, throwable: Throwable? = null) {
            // JvmOverloads gives Java callers a one-argument form that passes a null throwable.
            // The other log methods work the same way.
            logger.e(msg, throwable)
        }

        /**
         * 记录信息日志
         * @param msg 信息消息
         * @param throwable 异常信息
         */
        @JvmStatic
        @JvmOverloads
        fun logInfo(msg: String?, throwable: Throwable? = null) {
            logger.i(msg, throwable)
        }

        /**
         * 记录调试日志
         * @param msg 调试消息
         * @param throwable 异常信息
         */
        @JvmStatic
        @JvmOverloads
        fun logDebug(msg: String?, throwable: Throwable? = null) {
            logger.d(msg, throwable)
        }

        /**
         * 记录警告日志
         * @param msg 警告消息
         * @param throwable 异常信息
         */
        @JvmStatic
        @JvmOverloads
        fun logWarning(msg: String?, throwable: Throwable? = null) {
            logger.w(msg, throwable)
        }

        /**
         * The path a NetParam starts with: the host setting of NetExecutor.
         */
        @JvmStatic
        fun getDefaultPath(): String = NetExecutor.getBaseUrl(null)

        /**
         * 获取应用程序上下文
         * @return 应用程序上下文
         */
        @JvmStatic
        fun getAppContext(): Context? = NetRequestManager.getInstance().getInitCallback()?.getAppContext()

        /**
         * 获取 KV 存储条目
         * @param name 条目名称
         * @return KV 存储条目
         */
        @JvmStatic
        fun getKvEntry(name: String) =
            kvStorage.getEntry(name)

        /**
         * 获取提示信息
         * @return 提示信息
         */
        @JvmStatic
        fun getTips(): String? = NetRequestManager.getInstance().getInitCallback()?.getTips()

        /**
         * 获取消息列表
         * @return 消息列表
         */
        @JvmStatic
        fun getMessages(): List<String>? =
            NetRequestManager.getInstance().getInitCallback()?.getMessages()

        /**
         * 检查是否可调试
         * @return 是否可调试
         */
        @JvmStatic
        fun isDebuggable(): Boolean = NetRequestManager.getInstance().getInitCallback()?.isDebuggable()?:false

        /**
         * 显示提示信息
         * @param tipsMsg 提示信息
         */
        @JvmStatic
        fun showTips(tipsMsg: String?) {
            // Does nothing while NetRequestManager has no init callback. The getters above return
            // null, or false, in that case.
            NetRequestManager.getInstance().getInitCallback()?.showTips(tipsMsg)
        }
    }
}
