/*
 * Runtime switches for VDR: the algorithm report flag follows the loc_algo_receive_report Apollo
 * toggle and is off when the server lacks it, while the ESKF check is fixed at true.
 */
package com.didi.vdr;

import com.didichuxing.apollo.sdk.Apollo;

/**
 * VDR 配置
 */
public class VdrConfig {
    /** 精简系统模式（不使用完整传感器集合） */
    public static boolean isMinSystem = false;

    public static boolean isAlgoReceiveReportEnabled() {
        return Apollo.getToggle("loc_algo_receive_report").allow();
    }

    public static boolean isEskfVersion() {
        return true;
    }
}
