/*
 * Keeps a best-effort online flag. refreshOnlineState is throttled by the configured check
 * interval and posts a job to a worker dispatcher. That job first asks ConnectivityManager for a
 * validated internet network and falls back to an HTTP probe only when there is none. The result
 * goes into isOnline, and each offline result is reported along with the business name and state
 * last received through the BizStateListener callback, which is registered only while the network
 * check is enabled.
 */
package com.didichuxing.bigdata.dp.locsdk;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import androidx.annotation.WorkerThread;

import com.didichuxing.bigdata.dp.locsdk.biz.BizManager;
import com.didichuxing.bigdata.dp.locsdk.biz.BizState;
import com.didichuxing.bigdata.dp.locsdk.biz.BizStateListener;
import com.didichuxing.bigdata.dp.locsdk.common.cache.DAppContextCache;
import com.didichuxing.bigdata.dp.locsdk.common.utils.WorkThreadDispatchersKt;
import com.peltelin.driver.util.SystemServiceHelper;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 网络连通性检测工具，结合系统网络能力与主动探测判断网络是否可用
 */

public class DNetWorkUtils implements BizStateListener {


    /**
     * 用于检测网络环境的探测地址
     */
    private static final String PING_SERVER = "https://connectivity-check.example/static/gnss_data/generate_204";

    /**
     * 探测地址的设置（系统属性 locsdk.ping.server），未设置时使用 PING_SERVER
     */
    public static String pingServerUrl = System.getProperty("locsdk.ping.server", PING_SERVER);


    /**
     * 是否有有效网络环境
     */
    public boolean isOnline = true;


    /**
     * 上次主动检查是否有网络的时间(主动检测)
     */
    public long lastCheckTime = 0L;


    /**
     * Null until the first onBizStateChanged call; the offline report sends an empty string in
     * that case.
     */
    public BizState bizState = null;
    public String bizName = "";
    /**
     * The holder is initialized only on the first getInstance call, and class initialization
     * guarantees a single instance.
     */
    public static class SingletonHolder {
        public static DNetWorkUtils instance = new DNetWorkUtils();

        private SingletonHolder() {}
    }

    public static DNetWorkUtils getInstance() {
        return DNetWorkUtils.SingletonHolder.instance;
    }


    @WorkerThread
    public boolean pingServer() {
        boolean successful = false;
        // A new client is built for each probe, with only a 10-second connect timeout set; the
        // call blocks the calling thread.
        OkHttpClient client = new OkHttpClient.Builder().connectTimeout(10, TimeUnit.SECONDS).build();
        Request request = new Request.Builder().url(pingServerUrl).build();
        Response response = null;
        try {
            response = client.newCall(request).execute();
            // The body is closed to release the connection. Any 2xx status, including the 204 the
            // probe URL suggests, counts as success.
            response.body().close();
            successful = response.isSuccessful();
        } catch (IOException e) {
            // Only IOException is caught here.
            successful = false;
        }
        return successful;
    }
    /**
     * 主动探测网络的状态，在工作线程中执行检测
     *
     * @param context 网络不可用时上报使用的context
     */

    public void refreshOnlineState(Context context) {
        com.didi.flp.utils.ApolloProxy.NetworkCheckParams config =
                com.didi.flp.utils.ApolloProxy.getInstance().getNetworkCheckParams();
        if (!config.enabled || Config.isDisabled()) {
            return;
        }
        long now = System.currentTimeMillis();
        // A lastCheckTime of 0 means no check has run yet. Example: with an interval of 60000, a
        // last check at 10000 and now at 50000, the call is skipped. lastCheckTime changes only
        // when the job runs, so calls made before then can post further checks.
        if (lastCheckTime != 0L && now - lastCheckTime < config.checkIntervalMs) {
            return;
        }
        WorkThreadDispatchersKt.getOrdinaryWorkThreadDispatcher().post(new Runnable() {
            @Override
            public void run() {
                // The check uses the application context; the context passed in is used only for
                // the offline report.
                isOnline = isNetworkAvailable(DAppContextCache.INSTANCE.getApplicationContext());
                com.didichuxing.bigdata.dp.locsdk.common.log.LogHelper.INSTANCE.forceLogBamai("sIsNetworkOnline:" + isOnline);
                // This stores the time captured when the job was posted, not the time the check
                // finished.
                lastCheckTime = now;
                if (!isOnline) {
                    OmegaUtils.reportNetworkState(false, bizName,
                            bizState == null ? "" : bizState.name(), context);
                }
            }
        });
    }

    /**
     * 注册 Biz Manager 以获取业务信息
     */
    public void registerBizListener() {
        // Registering and unregistering are gated on the same enabled flag.
        if (!com.didi.flp.utils.ApolloProxy.getInstance().getNetworkCheckParams().enabled) {
            return;
        }
        BizManager.getInstance().registerListener(this);
    }

    /**
     * 解除注册 Biz Manager
     */
    public void unregisterBizListener() {
        if (!com.didi.flp.utils.ApolloProxy.getInstance().getNetworkCheckParams().enabled) {
            return;
        }
        BizManager.getInstance().unregisterListener(this);
    }

    @WorkerThread
    public boolean isNetworkAvailable(Context context) {
        boolean available = false;
        if (hasNetworkCapability(context)) {
            available = true;
        } else {
            // The HTTP probe runs only when the system reports no validated internet network.
            available = pingServer();
        }
        return available;
    }


    public boolean hasNetworkCapability(Context context) {
        ConnectivityManager cm = (ConnectivityManager) SystemServiceHelper.getSystemService(context, Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        Network activeNetwork = cm.getActiveNetwork();
        if (activeNetwork == null) {
            return false;
        }
        NetworkCapabilities capabilities = cm.getNetworkCapabilities(activeNetwork);
        if (capabilities == null) {
            return false;
        }
        // Both capabilities are required, so a network that has internet but is not validated
        // falls through to the probe.
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
    }

    @Override
    public void onBizStateChanged(BizState state, String icon, String name) {
        // The icon argument is not stored.
        this.bizState = state;
        this.bizName = name;
    }
}
