package com.didi.sdk.business.core.carstatus.api.boom.model

/** The order-boom part of an intercept: the privileges it lists. */
class HookInfoBoom {
    var privileges: List<PrivilegeInfo>? = null

    class PrivilegeInfo {
        var title: String? = null
        var content: String? = null
        var tags: List<TagInfo>? = null
    }
}
