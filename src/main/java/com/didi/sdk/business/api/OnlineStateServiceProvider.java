package com.didi.sdk.business.api;

/** The driver's online state as the car-status part last set it (0 offline). */
public class OnlineStateServiceProvider {

    private static volatile int onlineState;

    public static int getOnlineState() {
        return onlineState;
    }

    public static void setOnlineState(int state) {
        onlineState = state;
    }
}
