package com.didi.nav.driving.glidewrapper.fortyfivehteiibf

/**
 * Differs from CenterCropTransformation only by type 1 and the radius it carries.
 */
class RoundRectTransformation(val radius: Int):
    BitmapTransformationWrapper() {

    init {
        // Transformation kind handled by the base wrapper
        type = 1
    }
}
