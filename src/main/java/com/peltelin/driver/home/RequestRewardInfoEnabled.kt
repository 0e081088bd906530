package com.peltelin.driver.home

/**
 * RequestHandler$requestRewardInfo$3 - Reward 开关
 */
internal class RequestRewardInfoEnabled(
    private val handler: HomeRepository.RequestHandler,
) : () -> Boolean {

    /**
     * 描述: Reward 开关
     */
    override fun invoke(): Boolean {
        return isRewardInfoEnabled()
    }

    /**
     * RequestHandler$requestRewardInfo$3 - Reward 开关
     */
    private fun isRewardInfoEnabled(): Boolean {
        // Reads the same handler.infoEnabled() as the Header, HotMap and LocInfo switches.
        return handler.infoEnabled()
    }
}
