/*
 * Drives the SFC home page from two view models: SFCHomeViewModel loads the index, activities and
 * travels behind a loading flag, and SFCMatchOrderListViewModel loads the business area,
 * destination county and two order lists. onViewCreated registers with EventBus and the home
 * container, wires the observers and starts the first load; onDestroyView undoes both
 * registrations. Travel and order clicks check with the server first, and publishing posts events
 * that this same fragment handles to reload and scroll up.
 */
package com.didi.sdk.business.core.sfc.home.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.didi.sdk.business.api.ToastManager
import com.didi.sdk.business.core.home.api.HomeContainerManager
import com.didi.sdk.business.core.home.api.interfaces.IHomeContainerListener
import com.didi.sdk.business.core.sfc.databinding.HhSfcFragmentHomeBinding
import com.didi.sdk.business.core.sfc.home.model.SFCIndexResponse
import com.didi.sdk.business.core.sfc.home.model.SFCOrderResponse
import com.didi.sdk.business.core.sfc.home.model.SFCTravelResponse
import com.didi.sdk.business.core.sfc.home.model.event.GoTopEvent
import com.didi.sdk.business.core.sfc.home.model.event.PublishTravelSuccessEvent
import com.didi.sdk.business.core.sfc.home.model.event.RefreshOrderAreaEvent
import com.didi.sdk.business.core.sfc.home.view.fragment.SFCUnSignedFragment
import com.didi.sdk.business.core.sfc.home.view.fragment.SFCUnavailableFragment
import com.didi.sdk.business.core.sfc.home.viewmodel.SFCHomeViewModel
import com.didi.sdk.business.core.sfc.home.viewmodel.SFCMatchOrderListViewModel
import com.didi.sdk.business.core.sfc.home.widget.SFCTravelConfirmDialog
import com.didi.sdk.business.core.sfc.pre.SFCTravelBeforeDetailActivity
import com.didi.sdk.foundation.tools.getSelfViewModel
import listitem.TravelConfirmItems
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The SFC (carpool) home page. The index decides what it shows: the unsigned page, the unavailable
 * page, or the carpool page itself (activities, travels, publishing a trip and the order area).
 */
class HomeFragment : Fragment(), IHomeContainerListener {

    companion object {
        fun newInstance(): Fragment = HomeFragment()
    }

    /**
     * Lazy, so the binding lives as long as the fragment and onCreateView returns the same root
     * each time it is called.
     */
    private val binding by lazy { HhSfcFragmentHomeBinding.inflate(layoutInflater) }

    private val homeViewModel by lazy { getSelfViewModel<SFCHomeViewModel>() }

    private val orderViewModel by lazy { getSelfViewModel<SFCMatchOrderListViewModel>() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Paired with unregister in onDestroyView; EventBus throws if the same instance registers
        // twice, so the pairing must hold.
        EventBus.getDefault().register(this)
        // Through this listener the container calls onRefresh and onTitleBarHeightChanged.
        HomeContainerManager.instance.addListener(this)
        // Activities and travels are drawn once the index, the activities and the travels have all answered.
        homeViewModel.loading.observe(viewLifecycleOwner) { loading ->
            binding.pbLoading.visibility = if (loading) View.VISIBLE else View.GONE
            // Activity rows get no click handler, while travel rows open through openTravel.
            if (!loading) {
                showRows(binding.llActs, homeViewModel.state.acts, { it.title })
                showRows(binding.llTravels, homeViewModel.state.travels, { it.title }, ::openTravel)
            }
        }
        // showIndex runs for each posted index, whether or not the activities and travels have
        // answered yet.
        homeViewModel.sfcIndexLiveData.observe(viewLifecycleOwner, ::showIndex)
        orderViewModel.businessAreaData().observe(viewLifecycleOwner) { binding.tvBusinessArea.text = it }
        orderViewModel.destCountyInfoData().observe(viewLifecycleOwner) { binding.tvDestCounty.text = it }
        // Each position has its own LiveData, so the two lists redraw independently; a null value
        // clears that list's rows, since showRows then adds nothing.
        orderViewModel.orderListData(SFCMatchOrderListViewModel.POSITION_SFC).observe(viewLifecycleOwner) {
            showRows(binding.llSfcOrders, it?.data, { order -> order.title }, ::openOrder)
        }
        orderViewModel.orderListData(SFCMatchOrderListViewModel.POSITION_BUSINESS).observe(viewLifecycleOwner) {
            showRows(binding.llBusinessOrders, it?.data, { order -> order.title }, ::openOrder)
        }
        binding.tvPublish.setOnClickListener { publishTravel() }
        binding.tvError.setOnClickListener { homeViewModel.loadHome() }
        homeViewModel.loadHome()
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        HomeContainerManager.instance.removeListener(this)
        super.onDestroyView()
    }

    // A successful sign on the unsigned page asks for the index again.
    override fun onRefresh() {
        homeViewModel.loadHome()
    }

    override fun onTitleBarHeightChanged(padding: Int) {
        // The title bar height becomes the scroll view's top margin, so content starts below the
        // bar; reassigning layoutParams makes the view lay out again.
        binding.svHome.layoutParams = (binding.svHome.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
            topMargin = padding
        }
    }

    /** A null index is a failed load; otherwise the status picks the page and the pages get the loaded data. */
    private fun showIndex(index: SFCIndexResponse.Data?) {
        HomeContainerManager.instance.setSfcData(index?.sfcInfo, index?.sfcModel)
        // Example: status 1 picks the unsigned fragment and 2 the unavailable one; any other
        // status, or a null index, gives no status page.
        val statusPage = when (index?.status) {
            SFCIndexResponse.STATUS_UNSIGNED -> SFCUnSignedFragment.newInstance()
            SFCIndexResponse.STATUS_UNAVAILABLE -> SFCUnavailableFragment.newInstance()
            else -> null
        }
        binding.tvError.visibility = if (index == null) View.VISIBLE else View.GONE
        // Exactly one of three shows: the error text for a null index, the status page for status
        // 1 or 2, or the scroll view otherwise.
        binding.svHome.visibility = if (index != null && statusPage == null) View.VISIBLE else View.GONE
        val transaction = childFragmentManager.beginTransaction()
        if (statusPage != null) {
            // The frame gets a new fragment instance on every index, even when the status hasn't
            // changed.
            transaction.replace(binding.flStatusPage.id, statusPage)
        } else {
            childFragmentManager.findFragmentById(binding.flStatusPage.id)?.let { transaction.remove(it) }
        }
        transaction.commit()
        // Orders are asked for here only when the carpool page itself shows.
        if (index != null && statusPage == null) {
            orderViewModel.loadOrderArea()
        }
    }

    private fun publishTravel() {
        // The confirm info comes from the last stored index; before any index has answered, the
        // dialog gets null.
        SFCTravelConfirmDialog.show(homeViewModel.state.sfcIndex()?.confirmInfo, null, listener = object : SFCTravelConfirmDialog.SelectionListener {
            override fun onSelected(carItem: TravelConfirmItems.CarSelectItem?, seatItem: TravelConfirmItems.SeatSelectItem, display: String) {
                // With no car chosen the car id is null; the seat count always comes from the
                // chosen seat item.
                homeViewModel.publishTravel(carItem?.carItem?.id, seatItem.seatCount) { success, message ->
                    if (success) {
                        ToastManager.getInstance().showToast(message)
                        // The success event reaches onPublishTravelSuccess below, which reloads
                        // travels and the order area, and GoTopEvent scrolls to the top; any other
                        // subscriber hears them too.
                        EventBus.getDefault().post(PublishTravelSuccessEvent())
                        EventBus.getDefault().post(GoTopEvent())
                    }
                }
            }
        })
    }

    private fun openTravel(travel: SFCTravelResponse.Travel) {
        val travelId = travel.travelId.orEmpty()
        // Success opens the detail page; failure toasts the message and reloads the travel list.
        homeViewModel.checkTravelStatus(travelId) { success, _, msg ->
            if (success) {
                SFCTravelBeforeDetailActivity.start(activity, travelId, null)
            } else {
                ToastManager.getInstance().showToast(msg)
                homeViewModel.loadTravels()
            }
        }
    }

    /** A won order opens its trip; an order that is gone makes the order area load again. */
    private fun openOrder(order: SFCOrderResponse.Order) {
        val oid = order.oid.orEmpty()
        orderViewModel.checkStriveOrder(oid) { won ->
            if (won) {
                SFCTravelBeforeDetailActivity.start(activity, null, oid)
            } else {
                // Posted rather than calling loadOrderArea directly, so onRefreshOrderArea reloads
                // it and any other subscriber is told.
                EventBus.getDefault().post(RefreshOrderAreaEvent())
            }
        }
    }

    /**
     * Rebuilds the container from scratch. Example: three travels give three TextViews, each
     * opening its own travel; a null or empty list leaves the container empty.
     */
    private fun <T> showRows(container: LinearLayout, items: List<T>?, title: (T) -> String?, onClick: ((T) -> Unit)? = null) {
        container.removeAllViews()
        items?.forEach { item ->
            container.addView(TextView(container.context).apply {
                text = title(item)
                if (onClick != null) setOnClickListener { onClick(item) }
            })
        }
    }

    /**
     * ThreadMode.MAIN runs these handlers on the main thread even when the event is posted from
     * another thread, so they can touch views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGoTop(event: GoTopEvent) {
        binding.svHome.scrollTo(0, 0)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPublishTravelSuccess(event: PublishTravelSuccessEvent) {
        homeViewModel.loadTravels()
        orderViewModel.loadOrderArea()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshOrderArea(event: RefreshOrderAreaEvent) {
        orderViewModel.loadOrderArea()
    }
}
