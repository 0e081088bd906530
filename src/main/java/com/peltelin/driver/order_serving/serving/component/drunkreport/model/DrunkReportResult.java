package com.peltelin.driver.order_serving.serving.component.drunkreport.model;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.google.gson.annotations.SerializedName;

/** Answer of the drunk-passenger report: the result text shown to the driver. */
public class DrunkReportResult extends BaseNetResponse {
    public Data data;

    public static class Data {
        @SerializedName("title")
        public String title;
        @SerializedName("content")
        public String content;
    }
}
