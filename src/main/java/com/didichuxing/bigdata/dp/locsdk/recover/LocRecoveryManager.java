/*
 * Only names the two recovery strategies, RESTART and DEGRADE; it holds no logic.
 */
package com.didichuxing.bigdata.dp.locsdk.recover;

/**
 * 定位恢复策略
 */
public class LocRecoveryManager {
    public enum RecoveryStrategy {
        RESTART, DEGRADE
    }
}
