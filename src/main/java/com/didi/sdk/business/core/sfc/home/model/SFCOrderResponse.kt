/*
 * Holds the answer of dGetSfcOrderList or dGetBusinessOrderList; each order carries an oid and a
 * title.
 */
package com.didi.sdk.business.core.sfc.home.model

import com.didi.sdk.foundation.net.BaseNetResponse

/** A page of SFC orders. */
class SFCOrderResponse : BaseNetResponse() {
    var data: List<Order>? = null

    class Order {
        var oid: String? = null
        var title: String? = null
    }
}
