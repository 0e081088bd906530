/*
 * Generic pool contract over T, where acquire may yield null and release returns a Boolean.
 */
package com.didi.onehybrid.api.fortyfivehteiibf

interface Pool<T> {
    fun size(): Int
    fun acquire(): T?
    fun destroy(destroyTime: Int)
    fun release(instance: T): Boolean
}
