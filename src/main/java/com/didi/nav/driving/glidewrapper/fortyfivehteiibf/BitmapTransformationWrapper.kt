package com.didi.nav.driving.glidewrapper.fortyfivehteiibf

/**
 * A bitmap transformation by kind: 0 center crop, 1 rounded corners.
 */
open class BitmapTransformationWrapper {
    var type: Int = -1
}
