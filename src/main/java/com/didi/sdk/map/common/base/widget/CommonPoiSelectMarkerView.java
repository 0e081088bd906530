package com.didi.sdk.map.common.base.widget;

/**
 * The POI-select marker drawn on the map; callers wait for the end of its animation.
 */
public class CommonPoiSelectMarkerView {

    public interface OnAnimationEndListener {
        void onAnimationEnd();
    }
}
