package com.peltelin.driver.order_serving.tripend.component.evaluate.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** The satisfaction part of the trip-end evaluation: its title, whether it was answered, and its options. */
public class FeedbackSatisfaction implements Serializable {
    @SerializedName("title_evaluate")
    public String titleEvaluate;
    /** 0 not answered yet, 1 answered. */
    @SerializedName("is_replied")
    public int isReplied;
    @SerializedName("content_evaluate_collection")
    public List<ContentEvaluate> contentEvaluateCollection = new ArrayList<>();
}
