package com.didi.sdk.business.api.fortyfivedljns;

import com.didi.sdk.business.api.UserInfo;

/** The upgrade config to extend: asks the app's base host unless a subclass says another. */
public abstract class fortyfivexztxtrjyl implements fortyfivehteiibf {
    @Override
    public String fortyfiveuvwku() {
        return UserInfo.getInstance().getBaseUrl();
    }
}
