// Stand-in for the map SDK's camera update (the renderer is not rebuilt): the target and zoom asked for.
package com.didi.common.map.model;

public class CameraUpdate {
    public final LatLng target;
    /** NaN keeps the current zoom. */
    public final float zoom;

    CameraUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
