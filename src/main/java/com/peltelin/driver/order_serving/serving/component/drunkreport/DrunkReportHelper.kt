/*
 * Sends a drunk-passenger report for an order and fetches report info while the driver waits for
 * the passenger, turning network replies into callback calls. Both paths go through
 * DrunkReportRequest with a NetRequestCallback: a reply counts as success only when it is
 * non-null, has errno 0 and carries data, and any other reply or a network error goes to the
 * failure method. The trip-info-page callback adds a broadcast on success so other components can
 * react to a finished report.
 */
package com.peltelin.driver.order_serving.serving.component.drunkreport

import com.didi.sdk.business.api.ApiLog
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.tools.BroadcastUtil
import com.didi.sdk.tools.utils.TextUtil
import com.peltelin.driver.order_serving.serving.component.drunkreport.model.DrunkReportInfo
import com.peltelin.driver.order_serving.serving.component.drunkreport.model.DrunkReportResult

/**
 * The private constructor keeps callers on the companion functions.
 */
class DrunkReportHelper private constructor() {

    companion object {

        internal const val ACTION_TRIP_DRUNK_REPORT_SUCCEED = "com.didi.sdk.business.api.action.drunk_report_succeed"

        internal const val REPORT_RESULT_SHOW_DURATION_IN_SECOND = 3

        internal const val REPORT_LOADING_TIMEOUT: Long = 6000


        @JvmStatic
        fun report(orderId: String?, questionId: String?, answerType: String, callback: TripInfoPageReportCallback) {
            // The cast makes the compiler choose the ReportCallback overload; without it this call
            // would resolve to itself and recurse.
            report(orderId, questionId, answerType, callback as ReportCallback)
        }

        fun report(orderId: String?, questionId: String?, answerType: String?, callback: ReportCallback) {
            // If any of the three values is missing, the call fails before any request is sent,
            // and the !! below depends on this check.
            if (TextUtil.isEmpty(orderId) || TextUtil.isEmpty(questionId) || TextUtil.isEmpty(answerType)
            ) {
                ApiLog.getInstance().info("", "report cancel")
                callback.onReportFailed()
                return
            }
            DrunkReportRequest.report(orderId!!, questionId!!, answerType!!,
                                  object : NetRequestCallback<DrunkReportResult> {
                                      override fun onReceiveResponse(requestId: String?,
                                                                     response: DrunkReportResult?) {
                                          // For example, errno 0 with null data still goes to
                                          // onReportFailed.
                                          if (response != null
                                              && response.errno == 0
                                              && response.data != null
                                          ) {
                                              callback.onReportSucceed(response.data)
                                          } else {
                                              callback.onReportFailed()
                                          }
                                      }

                                      override fun onReceiveError(requestId: String?, error: BaseNetResponse?) {
                                          // A transport error and a rejected reply reach the
                                          // caller the same way, so the caller cannot tell them
                                          // apart.
                                          callback.onReportFailed()
                                      }
                                  })
        }

        /**
         * Unlike report, this does no check on orderId first and passes it straight to the
         * request.
         */
        fun requestWhenWaitPassenger(orderId: String, callback: RequestReportInfoCallback) {
            DrunkReportRequest.requestWhenWaitPassenger(orderId,
                                           object : NetRequestCallback<DrunkReportInfo> {
                                               override fun onReceiveResponse(requestId: String?, response: DrunkReportInfo?) {
                                                   if (response != null
                                                       && response.errno == 0
                                                       && response.data != null
                                                   ) {
                                                       callback.onGetReportInfo(response.data)
                                                   } else {
                                                       callback.onGetReportInfoFailed()
                                                   }
                                               }

                                               override fun onReceiveError(requestId: String?, error: BaseNetResponse?) {
                                                   callback.onGetReportInfoFailed()
                                               }
                                           })
        }
    }

    /**
     * Subclasses still implement onReportFailed; an override of onReportSucceed that skips the
     * super call loses the broadcast.
     */
    abstract class TripInfoPageReportCallback : ReportCallback {
        // Notifies listeners that a drunk report succeeded
        override fun onReportSucceed(info: DrunkReportResult.Data) {
            BroadcastUtil.sendBroadcast(
ACTION_TRIP_DRUNK_REPORT_SUCCEED)
        }
    }

    interface ReportCallback {
        fun onReportSucceed(info: DrunkReportResult.Data)
        fun onReportFailed()
    }

    interface RequestReportInfoCallback {
        fun onGetReportInfo(info: DrunkReportInfo.Data)
        fun onGetReportInfoFailed()
    }
}
