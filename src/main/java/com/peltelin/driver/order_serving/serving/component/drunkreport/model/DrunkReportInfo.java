/*
 * Gson fills each field from the JSON key named in its @SerializedName annotation, and data stays
 * null when the answer carries none.
 */
package com.peltelin.driver.order_serving.serving.component.drunkreport.model;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/** Answer of the drunk-report question asked while waiting for the passenger. */
public class DrunkReportInfo extends BaseNetResponse {
    public Data data;

    public static class Data {
        @SerializedName("question_id")
        public String questionId;
        @SerializedName("question")
        public String question;
        @SerializedName("answer_types")
        public List<String> answerTypes;
    }
}
