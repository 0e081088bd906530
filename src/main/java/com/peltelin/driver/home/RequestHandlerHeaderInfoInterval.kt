package com.peltelin.driver.home

/**
 * RequestHandler$requestHeaderInfo$2 - Header 请求间隔
 */
internal class RequestHandlerHeaderInfoInterval(
    private val handler: HomeRepository.RequestHandler,
) : () -> Int {

    /**
     * 描述: Header 请求间隔
     */
    override fun invoke(): Int {
        return getHeaderInfo()
    }

    /**
     * RequestHandler$requestHeaderInfo$2 - Header 请求间隔
     */
    private fun getHeaderInfo(): Int {
        // Reads the same handler.infoInterval() as the HotMap, LocInfo and Reward intervals.
        return handler.infoInterval()
    }
}
