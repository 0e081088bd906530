/*
 * Receives tracking callbacks. onStatus comes synchronously from reportStatus. onTrack and then
 * onTrackEvent come from trackEvent, on the manager's worker thread.
 */
package com.didi.thirdpartylogin.base;

import java.util.Map;

public interface ThirdPartyLoginTrackListener {
    void onStatus(String status, AbsThirdPartyLoginBase base);

    /**
     * 用户埋点和日志上报
     */
    void onTrack(AbsThirdPartyLoginBase base, String status, String category, Map<String, Object> map);

    /**
     * 业务侧只需要自行进行上报
     */
    void onTrackEvent(AbsThirdPartyLoginBase base, String status, Map<String, Object> map);
}
