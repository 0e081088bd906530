/*
 * Opens the pre-trip detail page: start() puts the travel id and the order id into the intent, and
 * either may be null; the activity shows only a title text.
 */
package com.didi.sdk.business.core.sfc.pre

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.didi.sdk.business.core.sfc.R
import com.didi.sdk.business.core.sfc.pre.constants.TravelPreConstants
import com.didi.sdk.tools.utils.ktx.appContext

/** The pre-trip detail page of one travel (and order). */
class SFCTravelBeforeDetailActivity : Activity() {

    companion object {
        fun start(context: Context?, travelId: String?, oid: String?) {
            val ctx = context ?: appContext()
            val intent = Intent(ctx, SFCTravelBeforeDetailActivity::class.java)
                .putExtra(TravelPreConstants.PARAMS_TRAVEL_ID, travelId)
                .putExtra(TravelPreConstants.PARAMS_OID, oid)
            // When the context isn't an Activity, as with the appContext() fallback that
            // OrderInviteManager relies on by passing null, this flag is required or startActivity
            // throws.
            if (ctx !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            ctx.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply { setText(R.string.hh_sfc_travel_detail_title) })
    }
}
