/*
 * Creates a new RecordPermission on every invocation rather than reusing one.
 */
package com.didi.sdk.foundation.permission.model

internal object RecordPermissionInstance : () -> RecordPermission {
    override fun invoke(): RecordPermission = RecordPermission()
}
