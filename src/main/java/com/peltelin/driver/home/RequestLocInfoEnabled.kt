package com.peltelin.driver.home

/**
 * RequestHandler$requestLocInfo$3 - LocInfo 开关
 */
internal class RequestLocInfoEnabled(
    private val handler: HomeRepository.RequestHandler,
) : () -> Boolean {

    /**
     * 描述: LocInfo 开关
     */
    override fun invoke(): Boolean {
        return isLocInfoEnabled()
    }

    /**
     * RequestHandler$requestLocInfo$3 - LocInfo 开关
     */
    private fun isLocInfoEnabled(): Boolean {
        // Reads the same handler.infoEnabled() as the Header, HotMap and Reward switches.
        return handler.infoEnabled()
    }
}
