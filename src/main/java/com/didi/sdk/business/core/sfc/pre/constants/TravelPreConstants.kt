/*
 * String key constants, held in a companion object, naming the token, travel id, oid and
 * pre-travel detail parameters.
 */
package com.didi.sdk.business.core.sfc.pre.constants

class TravelPreConstants {
    companion object {
        const val PARAMS_TOKEN = "params_token"
        const val PARAMS_TRAVEL_ID = "params_travel_id"
        const val PARAMS_TRAVEL_BEFORE_DETAIL = "bundle_data_travel_before_detail"
        const val PARAMS_OID = "params_oid"
    }
}
