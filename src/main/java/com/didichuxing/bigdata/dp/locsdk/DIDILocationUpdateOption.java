/*
 * Mutable request options. A new instance asks for high-frequency updates, has a null business key
 * and stays disabled until setEnabled(true).
 */
package com.didichuxing.bigdata.dp.locsdk;

/**
 * 定位请求参数
 */
public class DIDILocationUpdateOption {
    public enum IntervalMode {
        SUPER_HIGH_FREQUENCY, HIGH_FREQUENCY
    }

    private IntervalMode intervalMode = IntervalMode.HIGH_FREQUENCY;
    private String businessKey;
    private boolean enabled;

    public IntervalMode getIntervalMode() {
        return intervalMode;
    }

    /**
     * Accepts null, which getIntervalMode then returns.
     */
    public void setIntervalMode(IntervalMode intervalMode) {
        this.intervalMode = intervalMode;
    }

    public String getBusinessKey() {
        return businessKey;
    }

    public void setBusinessKey(String businessKey) {
        this.businessKey = businessKey;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public String toString() {
        // Used for printing, where a null key shows as "null".
        return "{mode=" + intervalMode + ", key=" + businessKey + ", enabled=" + enabled + "}";
    }
}
