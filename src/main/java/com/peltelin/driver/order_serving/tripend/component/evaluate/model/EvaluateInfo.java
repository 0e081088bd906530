package com.peltelin.driver.order_serving.tripend.component.evaluate.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** The evaluation part of the trip detail: the questionnaire, or the satisfaction options. */
public class EvaluateInfo implements Serializable {
    @SerializedName("feedback_change_text")
    public String feedbackChangeText;
    @SerializedName("feedback_satisfaction")
    public FeedbackSatisfaction feedbackSatisfaction;
    @SerializedName("feedback_questionnaire_list")
    public List<FeedbackQuestionnaire> feedbackQuestionnaireList;
}
