package com.didi.nav.driving.glidewrapper

import com.didi.nav.driving.glidewrapper.fortyfivehteiibf.BitmapTransformationWrapper

/**
 * One image request: what to load, as which resource class, with an optional transformation.
 */
class RequestWrapperBuilder<R>(
    val glideBuilder: GlideWrapperBuilder,
    val resourceClass: Class<R>,
    val model: Any?
) {
    var transformation: BitmapTransformationWrapper? = null

    fun transform(transformation: BitmapTransformationWrapper): RequestWrapperBuilder<R> {
        this.transformation = transformation
        return this
    }
}
