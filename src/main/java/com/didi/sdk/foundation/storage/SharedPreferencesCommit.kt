/*
 * Commits the editor synchronously on the calling thread, then, if a callback exists, posts its
 * result through ToolsUtils.post for delivery.
 */
package com.didi.sdk.foundation.storage

import android.content.SharedPreferences
import com.didi.sdk.tools.utils.ToolsUtils

internal class SharedPreferencesCommit(
    private val editor: SharedPreferences.Editor,
    private val callback: Storage.Callback?
) : () -> Unit {

    override fun invoke() {
        val result = editor.commit()
        callback?.let {
            ToolsUtils.post(SharedPreferencesCommitResult(it, result))
        }
    }
}
