package com.didi.sdk.foundation.hybrid.model

/** One URL rule of the H5 params config: names to strip and names to add. */
class WebParamHandled {
    var removeConfig: List<String>? = null
    var addConfig: List<String>? = null
}
