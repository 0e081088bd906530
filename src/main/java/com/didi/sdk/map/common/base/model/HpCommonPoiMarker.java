package com.didi.sdk.map.common.base.model;

import com.didi.sdk.map.common.base.widget.CommonPoiSelectMarkerView;

/**
 * The marker of the selected POI. The map renderer is outside, so its animation ends at once.
 */
public class HpCommonPoiMarker {

    public void playAnimation(CommonPoiSelectMarkerView.OnAnimationEndListener listener) {
        if (listener != null) {
            listener.onAnimationEnd();
        }
    }
}
