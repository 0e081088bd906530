/*
 * Home page fragment. It lists the running order's id through HomeOrderController and
 * HomeListAdapter. It listens for order-change and running-order broadcasts from view creation
 * until view destruction. Between onStart and onStop it runs a HomeRepository.RequestHandler for
 * the home info, building a new handler at each start.
 */
package com.peltelin.driver.home.component.mainview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.broadorder.BroadOrderConstants
import com.didi.sdk.foundation.tools.BroadcastUtil
import com.peltelin.driver.R
import com.peltelin.driver.home.HomeRepository
import com.peltelin.driver.home.banner.CheckPendingOrderReceiver

/** The home page: title bar and the list of the running order; polls the home info while shown. */
class HomeFragment : Fragment() {

    /**
     * Shared with orderController, which pushes the running order into it.
     */
    internal val adapter = HomeListAdapter()
    internal val orderController = HomeOrderController(adapter)
    private val layoutManager by lazy(LayoutManagerProvider(this))
    private val receiver = HomeFragmentReceiver(this)
    private val pendingOrderReceiver = CheckPendingOrderReceiver()
    private var infoHandler: HomeRepository.RequestHandler? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_home, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.requireViewById<RecyclerView>(R.id.homeList).let {
            it.layoutManager = layoutManager
            it.adapter = adapter
        }
        // Both receivers are registered here and unregistered in onDestroyView, so they live
        // exactly as long as the view.
        BroadcastUtil.registerReceiver(receiver, BroadOrderConstants.ACTION_ORDER_CHANGED)
        BroadcastUtil.registerReceiver(pendingOrderReceiver, "action_running_order_result")
        // Fills the list once when the view is created; later updates come through the receivers.
        orderController.refreshOrder()
    }

    override fun onStart() {
        super.onStart()
        // A fresh handler is built at each start, so no cancelled state carries over from an
        // earlier stop.
        infoHandler = HomeRepository.RequestHandler(INFO_FLAGS).also { it.performRequest() }
    }

    override fun onStop() {
        // Ends the handler started in onStart, so home info is not requested while the page is
        // stopped.
        infoHandler?.cancel()
        super.onStop()
    }

    override fun onDestroyView() {
        BroadcastUtil.unregisterReceiver(receiver)
        BroadcastUtil.unregisterReceiver(pendingOrderReceiver)
        super.onDestroyView()
    }

    private companion object {
        /**
         * Per RequestHandler's flag list, this selects the header (2), city id first (8), hot map
         * (32), location (512) and reward (64) info. The bits add up to 618.
         */
        const val INFO_FLAGS = 2 or 8 or 32 or 512 or 64
    }
}
