package com.didi.sdk.business.api;

import com.didi.sdk.foundation.protobuf.DriverMsgPayReq;
import com.didichuxing.foundation.spi.ServiceLoader;

/**
 * The services business parts register for each other (see ServiceLoader for how). Without a
 * registered pay API, pay pushes are only logged.
 */
public class BusinessServices {

    /** Handles a payment push of an order. */
    public interface PayApi {
        void handlePayPush(DriverMsgPayReq msg);
    }

    private static final PayApi UNHANDLED = msg -> ApiLog.getInstance().info("BusinessServices",
            "no pay API registered; pay push dropped: " + msg);

    public static PayApi getPayApi() {
        PayApi registered = ServiceLoader.load(PayApi.class).get();
        return registered != null ? registered : UNHANDLED;
    }
}
