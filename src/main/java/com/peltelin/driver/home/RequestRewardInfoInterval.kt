package com.peltelin.driver.home

/**
 * RequestHandler$requestRewardInfo$2 - Reward 请求间隔
 */
internal class RequestRewardInfoInterval(
    private val handler: HomeRepository.RequestHandler,
) : () -> Int {

    /**
     * 描述: Reward 请求间隔
     */
    override fun invoke(): Int {
        return getRewardInfo()
    }

    /**
     * RequestHandler$requestRewardInfo$2 - Reward 请求间隔
     */
    private fun getRewardInfo(): Int {
        // Reads the same handler.infoInterval() as the Header, HotMap and LocInfo intervals.
        return handler.infoInterval()
    }
}
