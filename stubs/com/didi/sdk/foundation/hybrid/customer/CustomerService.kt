// Stand-in for the customer-service SDK session interface.
package com.didi.sdk.foundation.hybrid.customer

import org.json.JSONObject

/** A customer-service (IM) session shown in an activity. */
interface CustomerService {
    fun onMessage(json: JSONObject)
    fun onResume()
    fun onDestroy()

    /** What the session is opened with. */
    class Params(val url: String?)
}
