package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import com.didi.flp.v3.VDRLocationPlugin;

/**
 * 融合引擎回报的低置信度状态
 */
public class DIDILocationLowConfidenceHelper implements VDRLocationPlugin.LowConfidenceStatusCallBack {
    private static volatile DIDILocationLowConfidenceHelper sInstance;
    private volatile boolean lowConfidence;

    public static DIDILocationLowConfidenceHelper getInstance() {
        if (sInstance == null) {
            synchronized (DIDILocationLowConfidenceHelper.class) {
                if (sInstance == null) {
                    sInstance = new DIDILocationLowConfidenceHelper();
                    VDRLocationPlugin.Companion.getInstance().setLowConfidenceStatusCallBack(sInstance);
                }
            }
        }
        return sInstance;
    }

    public boolean isLowConfidence() {
        return lowConfidence;
    }

    @Override
    public void onStatus(VDRLocationPlugin.LowConfidenceStatusEnum status) {
        lowConfidence = status == VDRLocationPlugin.LowConfidenceStatusEnum.LOW;
    }
}
