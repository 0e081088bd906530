/*
 * Companion-object constants for location reporting, readable without an instance: four integer
 * values and two string keys.
 */
package com.didi.sdk.business.core.locationreport

class LocationReportConstants {

    companion object {
        const val DEFAULT_MAX_LOC_AGE = 500
        const val REQ_UP_BASIC_INFO = 12
        const val DEFAULT_UPLOAD_LOCATION_MAX_NUMBER = 10
        const val REQ_UP_ORDR_TRACK = Integer.MAX_VALUE
        const val PARAMS_OID = "params_oid"
        const val PARAM_COLLECT_INFO = "param_collect_info"
    }
}
