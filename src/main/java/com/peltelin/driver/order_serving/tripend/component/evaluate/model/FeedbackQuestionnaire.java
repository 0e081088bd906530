/*
 * Gson model of one questionnaire question and its answers, read from the evaluation info of the
 * trip detail. QuestionAnswerCallback sets questionAnswerStatus and an answer's answerIsChosen to
 * 1 once the server accepts a submitted answer.
 */
package com.peltelin.driver.order_serving.tripend.component.evaluate.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** One question of the trip-end questionnaire and its answers. */
public class FeedbackQuestionnaire implements Serializable {
    @SerializedName("question_id")
    public String questionId;
    @SerializedName("question_body")
    public String questionBody;
    @SerializedName("question_stage")
    public int questionStage;
    /** 0 not answered yet, 1 answered. */
    @SerializedName("question_answer_status")
    public int questionAnswerStatus;
    /**
     * Starts as an empty list when the JSON omits the field, but Gson sets it to null when the
     * JSON carries an explicit null.
     */
    @SerializedName("answer_list")
    public List<Answer> answerList = new ArrayList<>();

    /**
     * One answer choice of the question. answerState and answerText are what SubmitAnswerRequest
     * sends for it.
     */
    public static class Answer implements Serializable {
        @SerializedName("answer_text")
        public String answerText;
        @SerializedName("answer_state")
        public int answerState;
        /** 1 when the driver chose this answer. */
        @SerializedName("answer_is_chosen")
        public int answerIsChosen;
    }
}
