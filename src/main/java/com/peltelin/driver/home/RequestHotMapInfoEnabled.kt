package com.peltelin.driver.home

/**
 * RequestHandler$requestHotMapInfo$3 - HotMap 开关
 */
internal class RequestHotMapInfoEnabled(
    private val handler: HomeRepository.RequestHandler,
) : () -> Boolean {

    /**
     * 描述: HotMap 开关
     */
    override fun invoke(): Boolean {
        return isHotMapInfoEnabled()
    }

    /**
     * RequestHandler$requestHotMapInfo$3 - HotMap 开关
     */
    private fun isHotMapInfoEnabled(): Boolean {
        // Reads the same handler.infoEnabled() as the Header, LocInfo and Reward switches.
        return handler.infoEnabled()
    }
}
