/*
 * Opens the invite-more page for one travel: start() puts the travel id into the intent extras and
 * launches the activity, whose whole content is a single TextView showing the page title.
 */
package com.didi.sdk.business.core.sfc.chooseorder.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.didi.sdk.business.core.sfc.R
import com.didi.sdk.business.core.sfc.pre.constants.TravelPreConstants
import com.didi.sdk.tools.utils.ktx.appContext

/** The invite-more page: picks more orders for one travel. */
class SFCChooseOrderActivity : Activity() {

    companion object {
        fun start(context: Context?, travelId: String) {
            val ctx = context ?: appContext()
            val intent = Intent(ctx, SFCChooseOrderActivity::class.java)
                .putExtra(TravelPreConstants.PARAMS_TRAVEL_ID, travelId)
            // A context that isn't an Activity, such as the one used when context is null, needs
            // FLAG_ACTIVITY_NEW_TASK or startActivity throws.
            if (ctx !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            ctx.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply { setText(R.string.hh_sfc_choose_order_title) })
    }
}
