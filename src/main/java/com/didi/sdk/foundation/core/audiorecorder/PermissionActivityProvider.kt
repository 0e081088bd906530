/*
 * Exposes the activity in the provider's config as a zero-argument function, read on every call.
 */
package com.didi.sdk.foundation.core.audiorecorder

import androidx.fragment.app.FragmentActivity
import kotlin.jvm.functions.Function0

internal class PermissionActivityProvider(
    private val provider: AudioRecordServiceProviderImpl
) : Function0<FragmentActivity?> {

    override fun invoke(): FragmentActivity? {
        // Null when the config or its activity is null.
        return provider.serviceConfig?.activity
    }
}
