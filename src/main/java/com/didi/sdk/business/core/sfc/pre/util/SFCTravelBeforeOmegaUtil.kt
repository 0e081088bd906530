/*
 * Sends analytics events for trip and order screens through the shared tracker. Each function
 * packs its arguments into a map keyed by the event's field names and reports it under a fixed
 * event name. No state is kept between calls. The two page constants are string values suited to
 * the page argument.
 */
package com.didi.sdk.business.core.sfc.pre.util

import com.didi.sdk.business.api.OmegaTracker
import kotlin.jvm.JvmStatic

class SFCTravelBeforeOmegaUtil {


    companion object {
        const val PAGE_TYPE_SFC_TRAVEL_DETAIL = "sfc_travel_detail"

        const val PAGE_TYPE_SFC_ORDER_DETAIL = "sfc_order_detail"


        @JvmStatic
        fun trackAdjustOrderPopupShow(travelId: String?) {
            // A null travelId stays in the map as a null value rather than being dropped.
            val params = mapOf("travel_id" to travelId)
            OmegaTracker.getInstance().trackEvent("hh_sfc_adjust_order_popup_sw", params)
        }

        @JvmStatic
        fun trackBeginTravelResult(travelId: String?, code: Int?) {
            // A null code is sent as -1, so trackBeginTravelResult("t1", null) reports code -1,
            // while a null travelId stays null.
            val params = mapOf(
                "travel_id" to travelId,
                "code" to (code ?: -1)
            )
            OmegaTracker.getInstance().trackEvent("hh_tech_sfc_begin_travel_result_ck", params)
        }

        @JvmStatic
        fun trackMorePickupOrder(page: String, travelId: String?) {
            val params = mapOf(
                "page" to page,
                "travel_id" to travelId
            )
            OmegaTracker.getInstance().trackEvent("hh_sfc_more_pickuporder_ck", params)
        }

        @JvmStatic
        fun trackTripStep(page: String, orderId: String?, travelId: String?) {
            val params = mapOf(
                "page" to page,
                "order_id" to orderId,
                "travel_id" to travelId
            )
            OmegaTracker.getInstance().trackEvent("hh_sfc_trip_step_ck", params)

        }

        @JvmStatic
        fun trackAdjustOrderPopupClick(travelId: String?, btnTxt: String?) {
            val params = mapOf(
                "travel_id" to travelId,
                "bt_txt" to btnTxt
            )
            OmegaTracker.getInstance().trackEvent("hh_sfc_adjust_order_popup_ck", params)
        }

        @JvmStatic
        fun trackOneMoreOrder(page: String, orderId: String?, travelId: String?) {
            val params = mapOf(
                "page" to page,
                "order_id" to orderId,
                "travel_id" to travelId
            )
            OmegaTracker.getInstance().trackEvent("hh_sfc_onemore_order_ck", params)
        }

        /**
         * orderState is a non-null Int, so order_status is always a number, unlike the nullable
         * ids.
         */
        fun trackIm(page: String, orderId: String?, travelId: String?, orderState: Int) {
            val params = mapOf(
                "page" to page,
                "order_id" to orderId,
                "travel_id" to travelId,
                "order_status" to orderState
            )
            OmegaTracker.getInstance().trackEvent("hh_im_ck", params)
        }

        /**
         * Sends the same four fields as trackIm under a different event name.
         */
        fun trackPhone(page: String, orderId: String?, travelId: String?, orderState: Int) {
            val params = mapOf(
                "page" to page,
                "order_id" to orderId,
                "travel_id" to travelId,
                "order_status" to orderState
            )

            OmegaTracker.getInstance().trackEvent("hh_phone_ck", params)
        }

        /**
         * Sends the same three fields as trackTripStep and trackOneMoreOrder; only the event name
         * differs.
         */
        fun trackPickupMoreBt(page: String, orderId: String?, travelId: String?) {
            val params = mapOf(
                "page" to page,
                "order_id" to orderId,
                "travel_id" to travelId
            )
            OmegaTracker.getInstance().trackEvent("hh_pickup_more_bt_ck", params)
        }

    }

}
