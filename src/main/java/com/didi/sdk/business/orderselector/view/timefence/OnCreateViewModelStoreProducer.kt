/*
 * Turns a deferred ViewModelStoreOwner lookup into a function that returns that owner's
 * ViewModelStore, for callers expecting a () -> ViewModelStore.
 */
package com.didi.sdk.business.orderselector.view.timefence

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class OnCreateViewModelStoreProducer(private val ownerProducer : () -> ViewModelStoreOwner) : () -> ViewModelStore {
    fun getOwnerViewModelStore(): ViewModelStore {
        // ownerProducer runs on every call, so the owner is looked up at call time, not at
        // construction.
        return ownerProducer().viewModelStore
    }

    override fun invoke(): ViewModelStore {
        return getOwnerViewModelStore()
    }
}
