package com.didi.sdk.business.api;

/** The location service contract: the result of a city-id lookup. */
public interface LocationServiceProvider {

    interface GetCityIdCallback {
        void onSuccess(String cityId);

        void onFailed();
    }
}
