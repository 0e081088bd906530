package com.peltelin.driver.home.component.mainview

import com.peltelin.driver.order_serving.serving.ordercache.OrderCache

/** Keeps the home list on the driver's running order. */
internal class HomeOrderController(private val adapter: HomeListAdapter) {

    fun refreshOrder() {
        adapter.setList(listOfNotNull(OrderCache.getInstance().getRunningOrder()?.mOrderId))
    }
}
