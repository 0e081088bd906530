package com.didi.tools.ultron.loader

/**
 * 判断给定 key 是否被允许的控制器
 */
interface Controller {
    /**
     * Returns true only if key is allowed; key is a non-null type.
     */
    fun controlAllowed(key: String): Boolean
}
