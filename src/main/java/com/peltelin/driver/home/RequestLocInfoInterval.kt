package com.peltelin.driver.home

/**
 * RequestHandler$requestLocInfo$2 - LocInfo 请求间隔
 */
internal class RequestLocInfoInterval(
    private val handler: HomeRepository.RequestHandler,
) : () -> Int {

    /**
     * 描述: LocInfo 请求间隔
     */
    override fun invoke(): Int {
        return getLocInfo()
    }

    /**
     * RequestHandler$requestLocInfo$2 - LocInfo 请求间隔
     */
    private fun getLocInfo(): Int {
        // Reads the same handler.infoInterval() as the Header, HotMap and Reward intervals.
        return handler.infoInterval()
    }
}
