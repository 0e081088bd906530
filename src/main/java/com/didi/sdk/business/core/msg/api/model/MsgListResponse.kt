package com.didi.sdk.business.core.msg.api.model

import com.didi.sdk.foundation.net.BaseNetResponse

/** Answer of the message list request: the logged-in driver's messages. */
class MsgListResponse : BaseNetResponse() {
    var data: Data? = null

    class Data {
        var msgs: List<Msg>? = null
    }
}
