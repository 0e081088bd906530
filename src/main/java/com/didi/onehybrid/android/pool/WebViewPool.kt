/*
 * Keeps idle web views in one shared list, and each method locks on the pool object. acquire hands
 * out the oldest view, or null when the list is empty. release appends a view unless the pool is
 * full or already holds it. destroy drops entries from the newest end and only unlinks them.
 */
package com.didi.onehybrid.android.pool

import com.didi.onehybrid.api.core.IWebView
import com.didi.onehybrid.api.fortyfivehteiibf.Pool
import com.didi.onehybrid.business.POOL_CAPACITY
import java.util.LinkedList

/** Web views kept for reuse, at most POOL_CAPACITY of them. */
object WebViewPool : Pool<IWebView> {
    private val views = LinkedList<IWebView>()

    @Synchronized
    override fun size(): Int = views.size

    @Synchronized
    override fun acquire(): IWebView? = views.pollFirst()

    /** Drops up to destroyTime pooled views. */
    @Synchronized
    override fun destroy(destroyTime: Int) {
        repeat(minOf(destroyTime, views.size)) { views.pollLast() }
    }

    @Synchronized
    override fun release(instance: IWebView): Boolean {
        if (views.size >= POOL_CAPACITY || views.contains(instance)) return false
        return views.add(instance)
    }
}
