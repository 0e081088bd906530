/*
 * One shared instance; start initializes the Wi-Fi wrapper with the context, calls
 * registerBizListener, then refreshes the online state, doing all three again on every call.
 */
package locservice;

import android.content.Context;

import com.didichuxing.bigdata.dp.locsdk.DNetWorkUtils;
import com.didichuxing.bigdata.dp.locsdk.WifiManagerWrapper;

/**
 * 定位服务启动：Wi-Fi 扫描封装与网络连通性检测
 */
public class ServiceStarter {
    private static final ServiceStarter INSTANCE = new ServiceStarter();

    public static ServiceStarter getInstance() {
        return INSTANCE;
    }

    public void start(Context context) {
        WifiManagerWrapper.getInstance().init(context);
        DNetWorkUtils.getInstance().registerBizListener();
        DNetWorkUtils.getInstance().refreshOnlineState(context);
    }
}
