package com.didi.common.orientation;

/**
 * 方向传感器的回调接口
 */
public interface OrientationCallback {

    /**
     * 监听到方向变化的回调
     * @param azimuth 方向角，正北为 0，以顺时针计算
     * @param pitch levels off at 0, lays flat at -90 (or 90) and stands vertically at 180 (-180)
     * @param roll 横滚角
     */
    public void onOrientation(float azimuth, float pitch, float roll);
}
