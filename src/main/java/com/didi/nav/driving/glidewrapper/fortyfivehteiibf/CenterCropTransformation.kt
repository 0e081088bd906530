package com.didi.nav.driving.glidewrapper.fortyfivehteiibf

/**
 * Takes no parameters, so the base wrapper sees nothing but type 0.
 */
class CenterCropTransformation : BitmapTransformationWrapper() {

    init {
        // Transformation kind handled by the base wrapper
        type = 0
    }
}
