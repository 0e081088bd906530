package com.peltelin.driver.home

/**
 * RequestHandler$requestHeaderInfo$3 - Header 开关
 */
internal class RequestHandlerHeaderInfoEnabled(
    private val handler: HomeRepository.RequestHandler,
) : () -> Boolean {

    /**
     * 描述: Header 开关
     */
    override fun invoke(): Boolean {
        return isHeaderInfoEnabled()
    }

    /**
     * RequestHandler$requestHeaderInfo$3 - Header 开关
     */
    private fun isHeaderInfoEnabled(): Boolean {
        // Reads the same handler.infoEnabled() as the HotMap, LocInfo and Reward switches.
        return handler.infoEnabled()
    }
}
