package com.didi.nav.driving.glidewrapper.target

/**
 * Receives the loaded resource, or the failure.
 */
interface TargetWrapper<R> {
    fun onResourceReady(resource: R)

    fun onLoadFailed()
}
