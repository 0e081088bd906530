/*
 * Wraps the adapter in a batching update callback, so consecutive diff updates of one kind reach
 * the adapter as fewer notifications.
 */
package com.peltelin.driver.home.component.mainview

import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.BatchingListUpdateCallback

internal class UpdateCallbackProvider(private val adapter: HomeListAdapter) : () -> BatchingListUpdateCallback {

    override fun invoke(): BatchingListUpdateCallback {
        return BatchingListUpdateCallback(AdapterListUpdateCallback(adapter))
    }
}
