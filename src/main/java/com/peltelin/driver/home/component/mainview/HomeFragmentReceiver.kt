/*
 * Listens for the order-changed broadcast and has the held home fragment's order controller
 * refresh its order; broadcasts with any other action are ignored.
 */
package com.peltelin.driver.home.component.mainview

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.didi.sdk.business.broadorder.BroadOrderConstants

internal class HomeFragmentReceiver(private val fragment: HomeFragment): BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if(BroadOrderConstants.ACTION_ORDER_CHANGED == intent.action) {
            fragment.orderController.refreshOrder()
        }
    }
}
