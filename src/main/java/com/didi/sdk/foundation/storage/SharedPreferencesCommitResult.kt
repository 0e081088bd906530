/*
 * Hands a saved commit success flag to the storage callback when invoked.
 */
package com.didi.sdk.foundation.storage

internal class SharedPreferencesCommitResult(
    private val callback: Storage.Callback,
    private val result: Boolean
) : () -> Unit {

    override fun invoke() {
        callback.onCommit(result)
    }
}
