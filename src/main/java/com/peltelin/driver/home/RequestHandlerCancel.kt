/*
 * Cancels one batch of home requests when invoked as a no-argument function: it marks the shared
 * handler cancelled, calls its cancelPending with null, then asks the HttpRequestManager singleton
 * to cancel the header, hot-map, location and reward requests.
 */
package com.peltelin.driver.home

/**
 * RequestHandler$cancel - 请求取消
 */
internal class RequestHandlerCancel(
    private val handler: HomeRepository.RequestHandler,
) : () -> Unit {

    /**
     * 描述: 请求取消
     */
    override fun invoke() {
        cancel()
    }

    /**
     * RequestHandler$cancel - 请求取消，只执行一次
     */
    private fun cancel() {
        // The flag is set before any request is cancelled, so a later call after a finished cancel
        // skips the whole body.
        if (!handler.cancelled.get()) {
            handler.cancelled.set(true)
            handler.cancelPending(null)
            com.didi.sdk.foundation.net.HttpRequestManager.getInstance().cancel(
                handler.headerInfoRequest()
            )
            com.didi.sdk.foundation.net.HttpRequestManager.getInstance().cancel(
                handler.hotMapInfoRequest()
            )
            com.didi.sdk.foundation.net.HttpRequestManager.getInstance().cancel(
                handler.locInfoRequest()
            )
            com.didi.sdk.foundation.net.HttpRequestManager.getInstance().cancel(
                handler.rewardInfoRequest()
            )
        }
    }
}
