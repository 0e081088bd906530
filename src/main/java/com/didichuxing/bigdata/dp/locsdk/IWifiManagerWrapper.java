/*
 * Wi-Fi access behind an interface: call init with a context, then read scan results, connection
 * info and the enabled state.
 */
package com.didichuxing.bigdata.dp.locsdk;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;

import java.util.List;

/**
 * Wi-Fi 扫描访问接口
 */
public interface IWifiManagerWrapper {
    void init(Context context);

    List<ScanResult> getScanResults();

    WifiInfo getConnectionInfo();

    boolean isWifiEnabled();
}
