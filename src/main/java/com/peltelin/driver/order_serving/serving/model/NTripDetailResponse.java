package com.peltelin.driver.order_serving.serving.model;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.peltelin.driver.order_serving.tripend.pojo.TripDetailData;

/** Answer of the trip detail request. */
public class NTripDetailResponse extends BaseNetResponse {
    public TripDetailData data;
}
