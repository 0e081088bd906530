package com.peltelin.driver.order_serving.tripend.component.evaluate

import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.ResponseListener
import com.peltelin.driver.order_serving.router
import com.peltelin.driver.order_serving.tripend.component.evaluate.model.FeedbackQuestionnaire

/**
 * Answer of one questionnaire tap: once the server takes it, the answer is marked chosen, the
 * question answered, and the card redrawn from that question on (answered ones are skipped).
 */
class QuestionAnswerCallback(
    private val answer: FeedbackQuestionnaire.Answer,
    private val questionnaire: FeedbackQuestionnaire,
    private val component: EvaluateComponent,
    private val questionnaireList: List<FeedbackQuestionnaire>,
    private val index: Int
) : ResponseListener<BaseNetResponse> {

    override fun onReceiveResponse(callbackId: String?, response: BaseNetResponse?) {
        if (response == null || !response.isSuccess) {
            onReceiveError(callbackId, response)
            return
        }
        answer.answerIsChosen = 1
        questionnaire.questionAnswerStatus = 1
        component.refreshQuestionEvaluateView(true, questionnaireList, index)
    }

    override fun onReceiveError(callbackId: String?, response: BaseNetResponse?) {
        response?.errmsg?.takeIf { it.isNotEmpty() }?.let { router.showToast(it) }
    }
}
