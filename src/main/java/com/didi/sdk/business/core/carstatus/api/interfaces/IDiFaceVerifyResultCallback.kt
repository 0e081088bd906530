/*
 * Callback carrying the pass or fail outcome of a face verification.
 */
package com.didi.sdk.business.core.carstatus.api.interfaces

interface IDiFaceVerifyResultCallback {
    fun onResult(success: Boolean)
}
