// Pay SDK stand-in: the pay SDK's router; its order manager knows the orders the pay SDK holds.
package payrouter

import java.util.concurrent.ConcurrentHashMap

class PayRouter private constructor() {

    class PayOrder(val oid: String) {
        @Volatile
        var paid = false
    }

    class OrderManager {
        private val orders = ConcurrentHashMap<String, PayOrder>()

        fun getOrder(oid: String): PayOrder? = orders[oid]

        /** The pay SDK holds an order once its bill is made; a run or a test puts it here. */
        fun putOrder(order: PayOrder) {
            orders[order.oid] = order
        }
    }

    val orderManager = OrderManager()

    /** A pay push: the order of that oid, if the pay SDK holds it, is paid. */
    fun handlePayPush(oid: String) {
        orderManager.getOrder(oid)?.paid = true
    }

    companion object {
        private val INSTANCE = PayRouter()

        @JvmStatic
        fun getInstance(): PayRouter = INSTANCE
    }
}
