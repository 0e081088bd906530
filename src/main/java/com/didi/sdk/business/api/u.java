package com.didi.sdk.business.api;

/** The tracking hosts under a short name: the Omega host from UserInfo. */
public class u {

    private static final u INSTANCE = new u();

    public static u fortyfiveuvwku() {
        return INSTANCE;
    }

    public String fortyfiveeflqhheg() {
        return UserInfo.getInstance().getOmegaHost();
    }
}
