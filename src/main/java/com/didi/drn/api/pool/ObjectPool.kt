package com.didi.drn.api.pool

/**
 * Acquire yields null when nothing is pooled, and release may refuse an instance, so callers must
 * handle both.
 */
interface ObjectPool<T> {

    /**
     * Obtains an instance from the pool, or null if none is available.
     */
    fun acquire(): T?

    fun destroy(size: Int)

    /**
     * Hands the specified instance back to the pool.
     * Returns whether the pool accepted it.
     */
    fun release(instance: T): Boolean

    /**
     * Returns the number of objects in the pool.
     */
    fun size(): Int
}
