/*
 * Process-wide singleton that puts the Wi-Fi scan and connection calls behind IWifiManagerWrapper
 * and forwards each call to a delegate. init installs the v3 implementation as the delegate and
 * initializes it, so init must run first. Before that, getDelegate returns null and every
 * forwarding method throws NullPointerException.
 */
package com.didichuxing.bigdata.dp.locsdk;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;

import androidx.annotation.NonNull;

import java.util.List;

public class WifiManagerWrapper implements IWifiManagerWrapper {
    public IWifiManagerWrapper delegate;

    public static WifiManagerWrapper getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Synchronized so that a delegate set by initDefaultImpl on one thread is visible to callers
     * on other threads.
     */
    public final synchronized IWifiManagerWrapper getDelegate() {
        return this.delegate;
    }

    private WifiManagerWrapper() {
    }

    public final synchronized void initDefaultImpl(@NonNull Context context) {
        LogHelper.write("initDefaultImpl WifiManagerWrapper V3");
        this.delegate = com.didichuxing.bigdata.dp.locsdk.impl.v3.WifiManagerWrapper.getInstance();
    }

    @Override
    public void init(Context context) {
        initDefaultImpl(context);
        getDelegate().init(context);
    }

    @Override
    public List<ScanResult> getScanResults() {
        return getDelegate().getScanResults();
    }

    @Override
    public WifiInfo getConnectionInfo() {
        return getDelegate().getConnectionInfo();
    }

    @Override
    public boolean isWifiEnabled() {
        return getDelegate().isWifiEnabled();
    }

    /**
     * The JVM creates the instance lazily and thread-safely the first time getInstance touches
     * this holder class.
     */
    public static class SingletonHolder {
        public static final WifiManagerWrapper instance = new WifiManagerWrapper();

        private SingletonHolder() {
        }
    }
}
