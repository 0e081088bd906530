/*
 * Receives the lines forwarded by ThirdPartyLoginManager.log, which are never null or empty.
 */
package com.didi.thirdpartylogin.base;

public interface ThirdPartyLoginLogListener {
    void onLog(String msg);

}
