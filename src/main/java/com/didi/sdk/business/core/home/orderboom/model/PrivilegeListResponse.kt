/*
 * Gson model of the privilege list reply; every level can be null when the server leaves it out.
 */
package com.didi.sdk.business.core.home.orderboom.model

import com.didi.sdk.foundation.net.BaseNetResponse

/** The answer of dOrderBoomPrivilege: the privileges of one boom range. */
class PrivilegeListResponse : BaseNetResponse() {
    var data: PrivilegeData? = null

    class PrivilegeData {
        /**
         * Each item fills one privilege child card: title, content, extra text and the link a tap
         * opens.
         */
        var list: List<PrivilegeChildItem>? = null

        class PrivilegeChildItem {
            var title: String? = null
            var content: String? = null
            var extra: String? = null
            var jumpUrl: String? = null
        }
    }
}
