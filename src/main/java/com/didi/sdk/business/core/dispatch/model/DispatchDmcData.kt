package com.didi.sdk.business.core.dispatch.model

import com.didi.sdk.business.api.DialogServiceProvider

/** A dispatch DMC message and what its content carries. */
class DispatchDmcData {

    /** content: a JSON ExceptionInfo. */
    class Data {
        var content: String? = null
    }

    class ExceptionInfo {
        var hookInfo: DialogServiceProvider.DialogInfo? = null
    }

    /** A red-envelope popup. */
    class PopInfo {
        var title: String? = null
        var content: String? = null
    }
}
