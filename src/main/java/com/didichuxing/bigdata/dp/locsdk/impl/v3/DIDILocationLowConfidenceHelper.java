/*
 * Keeps the latest low-confidence flag reported by the VDR fusion plugin so other code can poll
 * it. The first getInstance() call creates the singleton and registers it as the status callback,
 * but only when the plugin found under the VDR alias is a VDRLocationPlugin; later calls never
 * retry that registration.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import com.didi.flp.v3.VDRLocationPlugin;
import com.didichuxing.bigdata.dp.locsdk.common.DLocationPlugin;

/**
 * 融合引擎（FLP 使用的 VDR 插件）回报的低置信度状态
 */
public class DIDILocationLowConfidenceHelper implements VDRLocationPlugin.LowConfidenceStatusCallBack {
    private static volatile DIDILocationLowConfidenceHelper sInstance;
    private volatile boolean lowConfidence;

    public static DIDILocationLowConfidenceHelper getInstance() {
        if (sInstance == null) {
            synchronized (DIDILocationLowConfidenceHelper.class) {
                if (sInstance == null) {
                    sInstance = new DIDILocationLowConfidenceHelper();
                    DLocationPlugin plugin = DLocationPlugin.Companion.getDLocationPlugin(DLocationPlugin.ALIAS_DIDI_VDR);
                    if (plugin instanceof VDRLocationPlugin) {
                        ((VDRLocationPlugin) plugin).setLowConfidenceStatusCallBack(sInstance);
                    }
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
        // Any status other than LOW, including null, clears the flag.
        lowConfidence = status == VDRLocationPlugin.LowConfidenceStatusEnum.LOW;
    }
}
