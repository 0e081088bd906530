// Stand-in for the map SDK's map object (the renderer is not rebuilt): it only records the camera it is asked for.
package com.didi.common.map;

import com.didi.common.map.model.CameraPosition;
import com.didi.common.map.model.CameraUpdate;

public class Map {

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    private CameraPosition cameraPosition = new CameraPosition(null, 0f);
    private int animationCount;

    public void stopAnimation() {
    }

    public void moveCamera(CameraUpdate update) {
        apply(update);
    }

    public void animateCamera(CameraUpdate update, int durationMs, CancelableCallback callback) {
        animationCount++;
        apply(update);
        if (callback != null) {
            callback.onFinish();
        }
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    /** How many animated moves were asked for. */
    public int getAnimationCount() {
        return animationCount;
    }

    private void apply(CameraUpdate update) {
        if (update == null) {
            return;
        }
        float zoom = Float.isNaN(update.zoom) ? cameraPosition.zoom : update.zoom;
        cameraPosition = new CameraPosition(update.target, zoom);
    }
}
