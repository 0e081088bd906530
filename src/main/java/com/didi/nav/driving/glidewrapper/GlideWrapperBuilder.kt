package com.didi.nav.driving.glidewrapper

import android.content.Context

/**
 * Image loading scope: the context whose requests are loaded, paused and resumed together.
 */
class GlideWrapperBuilder(val context: Context) {

    fun <R> load(resourceClass: Class<R>, model: Any?): RequestWrapperBuilder<R> =
        RequestWrapperBuilder(this, resourceClass, model)
}
