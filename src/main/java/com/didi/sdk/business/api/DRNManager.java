package com.didi.sdk.business.api;

import com.didi.sdk.util.SystemUtil;
import com.draberio.bundle.manager.DRNBundleManager;
import com.draberio.bundle.manager.IBundleSDKParams;
import com.draberio.bundle.manager.init.DrnInitConfigKtKt;

/**
 * The DRN (bundle) service: holds the setup its bundle requests use and, unless the
 * drn_bundle_manager_init toggle is off, starts the bundle manager with the app's common params.
 */
public class DRNManager {

    private static final DRNManager INSTANCE = new DRNManager();

    private volatile DRNConfig config;

    public static DRNManager getInstance() {
        return INSTANCE;
    }

    public void init(DRNConfig config) {
        this.config = config;
        ApiLog.getInstance().info("DRNManager", "set up with its network executor");
        if (config.getApp() != null && DrnInitConfigKtKt.isAllowBundleManagerInit()) {
            DRNBundleManager.INSTANCE.init(config.getApp(), new BundleParams());
        }
    }

    /** The app's values every bundle request carries, read at the time of the request. */
    private static class BundleParams implements IBundleSDKParams {
        @Override
        public String getApId() {
            return orEmpty(AppInfo.getInstance().getAppId());
        }

        @Override
        public String getApVersion() {
            return AppInfo.getInstance().getVersionName();
        }

        @Override
        public String getDeviceId() {
            return SystemUtil.getIMEI();
        }

        /** The DRN SDK version its trackers report. */
        @Override
        public String getDrnVersion() {
            return "0.7403.303";
        }

        @Override
        public String getUId() {
            return orEmpty(LoginInfo.getInstance().getUid());
        }

        @Override
        public String getChannel() {
            return SystemUtil.getChannelId();
        }

        private static String orEmpty(String value) {
            return value == null ? "" : value;
        }
    }

    public DRNConfig getConfig() {
        return config;
    }
}
