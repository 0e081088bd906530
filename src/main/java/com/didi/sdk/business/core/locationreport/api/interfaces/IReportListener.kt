/*
 * Callback contract with a single no-argument, no-result method, onReport.
 */
package com.didi.sdk.business.core.locationreport.api.interfaces

interface IReportListener {
    fun onReport()
}
