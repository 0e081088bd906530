package com.didi.sdk.business.api.fortyfivedljns;

import com.didi.sdk.business.api.UserInfo;

/** The upgrade config to extend: asks the app's base host unless a subclass says another. */
public abstract class BaseUpgradeConfig implements UpgradeConfig {
    @Override
    public String getHost() {
        return UserInfo.getInstance().getBaseUrl();
    }
}
