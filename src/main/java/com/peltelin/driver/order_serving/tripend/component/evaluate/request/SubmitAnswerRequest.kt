/*
 * Posts one questionnaire answer to the dSubmitQuestionAnswer API at the user's base URL and hands
 * the server's reply to the given listener.
 */
package com.peltelin.driver.order_serving.tripend.component.evaluate.request

import com.didi.sdk.business.api.UserInfo
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetExecutor
import com.didi.sdk.foundation.net.NetRequest
import com.didi.sdk.foundation.net.ResponseListener
import com.didi.sdk.foundation.net.core.NetRequestType

/** Sends the driver's answer to one question of the trip-end questionnaire. */
class SubmitAnswerRequest {
    fun send(orderId: String, questionId: String?, questionBody: String?, questionStage: Int,
             answerState: Int, answerText: String?, listener: ResponseListener<BaseNetResponse>) {
        // Null question and answer strings are sent as empty strings, so the request always
        // carries all six parameters. Stage and state go as ints. QuestionAnswerCallback, as the
        // listener, checks isSuccess before marking anything answered.
        NetExecutor.getInstance().send(NetRequest.Builder()
                .setBaseUrl(UserInfo.getInstance().baseUrl())
                .setApi("dSubmitQuestionAnswer")
                .setRequestType(NetRequestType.POST)
                .addParam("order_id", orderId)
                .addParam("question_id", questionId ?: "")
                .addParam("question_body", questionBody ?: "")
                .addParam("question_stage", questionStage)
                .addParam("answer_state", answerState)
                .addParam("answer_text", answerText ?: "")
                .build(), listener)
    }
}
