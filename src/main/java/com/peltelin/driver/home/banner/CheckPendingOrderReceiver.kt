package com.peltelin.driver.home.banner

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class CheckPendingOrderReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        // A missing result extra reads as 0 and also dismisses the banner; null intents are
        // ignored.
        if ("action_running_order_result" == intent?.action) {
            // Result codes -1 and 0 both dismiss the pending order banner; others are ignored
            when (intent.getIntExtra("param_running_order_result", 0)) {
                -1,
                0 -> HomeBanner.dismissPendingOrder()
            }
        }
    }
}
