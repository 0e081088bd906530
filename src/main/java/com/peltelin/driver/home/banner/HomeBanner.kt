package com.peltelin.driver.home.banner

/** Banner of the home page; shows the pending (running) order until it is dismissed. */
object HomeBanner {
    @Volatile
    var pendingOrderShown = false
        private set

    fun showPendingOrder() {
        pendingOrderShown = true
    }

    fun dismissPendingOrder() {
        pendingOrderShown = false
    }
}
