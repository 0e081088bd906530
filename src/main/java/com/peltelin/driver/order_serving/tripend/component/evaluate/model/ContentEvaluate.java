package com.peltelin.driver.order_serving.tripend.component.evaluate.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** One satisfaction option of the trip-end evaluation (its icon, text and whether it was chosen). */
public class ContentEvaluate implements Serializable {
    @SerializedName("state_evaluate")
    public int stateEvaluate;
    /** 1 when the driver chose this option. */
    @SerializedName("is_chosen")
    public int isChosen;
    @SerializedName("icon_text")
    public String iconText;
    @SerializedName("explain_text")
    public String explainText;
    @SerializedName("icon_unchose_url")
    public String iconUnchoseUrl;
}
