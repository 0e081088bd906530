package com.peltelin.driver.home

/**
 * RequestHandler$requestHotMapInfo$2 - HotMap 请求间隔
 */
internal class RequestHotMapInfoInterval(
    private val handler: HomeRepository.RequestHandler,
) : () -> Int {

    /**
     * 描述: HotMap 请求间隔
     */
    override fun invoke(): Int {
        return getHotMapInfo()
    }

    /**
     * RequestHandler$requestHotMapInfo$2 - HotMap 请求间隔
     */
    private fun getHotMapInfo(): Int {
        // Reads the same handler.infoInterval() as the Header, LocInfo and Reward intervals.
        return handler.infoInterval()
    }
}
