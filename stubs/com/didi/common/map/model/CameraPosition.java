// Stand-in for the map SDK's camera position (the renderer is not rebuilt).
package com.didi.common.map.model;

public class CameraPosition {
    public final LatLng target;
    public final float zoom;

    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
