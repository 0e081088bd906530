/*
 * Wraps the system WifiManager behind IWifiManagerWrapper. init() must run before any query,
 * because the manager field stays null until then. Only getScanResults() catches a missing
 * permission, and it turns that into an empty list.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.didichuxing.bigdata.dp.locsdk.IWifiManagerWrapper;

import java.util.Collections;
import java.util.List;

/**
 * 系统 WifiManager 的封装
 */
public class WifiManagerWrapper implements IWifiManagerWrapper {
    private static final WifiManagerWrapper INSTANCE = new WifiManagerWrapper();
    private WifiManager wifiManager;

    public static WifiManagerWrapper getInstance() {
        return INSTANCE;
    }

    @Override
    public synchronized void init(Context context) {
        // Looked up through the application context, so the service is not tied to an activity's
        // lifetime.
        wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    @Override
    public List<ScanResult> getScanResults() {
        try {
            return wifiManager.getScanResults();
        } catch (SecurityException e) {
            return Collections.emptyList();
        }
    }

    @Override
    public WifiInfo getConnectionInfo() {
        return wifiManager.getConnectionInfo();
    }

    @Override
    public boolean isWifiEnabled() {
        return wifiManager.isWifiEnabled();
    }
}
