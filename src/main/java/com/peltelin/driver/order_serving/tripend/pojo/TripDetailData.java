package com.peltelin.driver.order_serving.tripend.pojo;

import com.google.gson.annotations.SerializedName;
import com.peltelin.driver.order_serving.tripend.component.evaluate.model.EvaluateInfo;

/** The trip detail shown at the end of a trip. */
public class TripDetailData {
    @SerializedName("order_id")
    public String orderId;
    @SerializedName("evaluate_info")
    public EvaluateInfo evaluateInfo;
}
