package com.didi.sdk.business.core.carstatus.api.model

import com.didi.sdk.business.api.DialogServiceProvider

/**
 * An intercept the server hands down: type 1-3 dialog, 4 web page, 5 face verification, 7 recording.
 */
class InterceptModel {
    var type: Int = 0
    var dialogInfo: DialogServiceProvider.DialogInfo? = null
    var otherData: OtherData? = null

    class OtherData {
        var interruptUrl: String? = null
        var bizCode: Int = 0
        var faceSession: String? = null
    }
}
