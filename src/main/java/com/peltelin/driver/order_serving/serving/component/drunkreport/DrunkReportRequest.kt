/*
 * Sends two drunk-passenger calls to the driver API as POSTs to the base URL through NetExecutor,
 * each returning through the caller's callback. requestWhenWaitPassenger fetches a question
 * together with its answer types. report sends back the driver's answer to a question.
 */
package com.peltelin.driver.order_serving.serving.component.drunkreport

import com.didi.sdk.business.api.UserInfo
import com.didi.sdk.foundation.net.NetExecutor
import com.didi.sdk.foundation.net.NetRequest
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.net.core.NetRequestType
import com.peltelin.driver.order_serving.serving.component.drunkreport.model.DrunkReportInfo
import com.peltelin.driver.order_serving.serving.component.drunkreport.model.DrunkReportResult

/** The driver API calls of the drunk-passenger report. */
internal object DrunkReportRequest {

    /**
     * Posts the order id, question id and chosen answer type to dDrunkReport; the result carries a
     * title and content.
     */
    fun report(orderId: String, questionId: String, answerType: String, callback: NetRequestCallback<DrunkReportResult>) {
        NetExecutor.getInstance().send(NetRequest.Builder()
                .setBaseUrl(UserInfo.getInstance().baseUrl())
                .setApi("dDrunkReport")
                .setRequestType(NetRequestType.POST)
                .addParam("order_id", orderId)
                .addParam("question_id", questionId)
                .addParam("answer_type", answerType)
                .build(), callback)
    }

    /**
     * Posts only the order id to dDrunkReportInfo; the answer is parsed into DrunkReportInfo.
     */
    fun requestWhenWaitPassenger(orderId: String, callback: NetRequestCallback<DrunkReportInfo>) {
        NetExecutor.getInstance().send(NetRequest.Builder()
                .setBaseUrl(UserInfo.getInstance().baseUrl())
                .setApi("dDrunkReportInfo")
                .setRequestType(NetRequestType.POST)
                .addParam("order_id", orderId)
                .build(), callback)
    }
}
