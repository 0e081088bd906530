/*
 * Shows a bottom-style dialog that lets the user pick one car item and a seat count from a
 * ConfirmInfo, then reports the choice to a SelectionListener. The companion show() builds the
 * dialog from the caller's data, attaches the listener and hands it to the fragment router.
 * onCreateView then configures the lists and registers click binders, wires the confirm button,
 * and fills carItems and seatItems with one preselected entry each. Item clicks flip isSelected
 * flags in those shared lists, and the confirm handler reads the flags back, builds display text,
 * notifies the listener and dismisses.
 */
package com.didi.sdk.business.core.sfc.home.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import binder.CarSelectItemBinder
import binder.SeatSelectItemBinder
import com.didi.sdk.business.api.AppManager
import com.didi.sdk.business.api.getToastManager
import com.didi.sdk.business.core.sfc.R
import com.didi.sdk.business.core.sfc.api.model.ConfirmInfo
import com.didi.sdk.business.view.getFragmentRouter
import com.didi.sdk.foundation.tools.getDimensionPixelSize
import com.didi.sdk.tools.utils.TextUtil
import com.didi.sdk.tools.utils.ktx.AppContext
import com.didi.sdk.tools.utils.ktx.formatStringRes
import com.didi.sdk.tools.utils.ktx.getStringRes
import databinding.SfcTravelConfirmBinding
import com.didi.sdk.tools.widgets.recyclerview.decoration.GridSpaceItemDecoration
import decoration.LinearSpaceItemDecoration
import dialogs.BaseDialogFragment
import listitem.TravelConfirmItems
import me.drakeet.multitype.MultiTypeAdapter

class SFCTravelConfirmDialog(
    private val confirmInfo: ConfirmInfo?,
    private val selectCarItem: ConfirmInfo.CarItem?,
    private val selectSeatCount: Int?,
    private val disableSeatCount: Int?
) : BaseDialogFragment() {

    /** Used by the system when it re-creates the dialog after a rotation or process restore. */
    constructor() : this(null, null, null, null)

    /**
     * carItem is null when ConfirmInfo supplies no car items; display is the car title joined with
     * the seat text, or the seat text alone.
     */
    interface SelectionListener {
        fun onSelected(carItem: TravelConfirmItems.CarSelectItem?, seatItem: TravelConfirmItems.SeatSelectItem, display: String)
    }

    private val carListAdapter = MultiTypeAdapter()
    private val seatListAdapter = MultiTypeAdapter()

    /**
     * Both lists are also handed to the adapters as their items, so the isSelected flags changed
     * in click handlers are what onConfirmClicked later reads.
     */
    private val carItems = mutableListOf<TravelConfirmItems.CarSelectItem>()
    private val seatItems = mutableListOf<TravelConfirmItems.SeatSelectItem>()

    /**
     * Inflated once, with the application context and no parent, when the dialog object is
     * constructed; onCreateView returns this same root.
     */
    private val binding = SfcTravelConfirmBinding.inflate(LayoutInflater.from(AppContext.get()))

    private fun initView() {
        setDialogConfig(BaseDialogFragment.DialogConfig.Builder().run {
            setCancelable(true)
            setCanceledOnTouchOutside(false)
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
            build()
        })

        binding.header.divider.visibility = View.GONE
        binding.carRecyclerView.run {
            layoutManager = LinearLayoutManager(this@SFCTravelConfirmDialog.context, LinearLayoutManager.HORIZONTAL, false)
            addItemDecoration(LinearSpaceItemDecoration(0, getDimensionPixelSize(R.dimen._11_dp)))
            adapter = carListAdapter
        }
        // Keeps single selection by id: every item whose id equals the clicked item's id becomes
        // selected, and all others are cleared before the whole list is redrawn.
        carListAdapter.register(TravelConfirmItems.CarSelectItem::class.java, CarSelectItemBinder {
            carItems.forEach { item ->
                item.isSelected = item.carItem.id == it.carItem.id
            }
            carListAdapter.notifyDataSetChanged()
        })

        binding.seatRecyclerView.run {
            // Four columns, matching the span count given to GridSpaceItemDecoration below.
            layoutManager = GridLayoutManager(this@SFCTravelConfirmDialog.context, 4)
            addItemDecoration(
                GridSpaceItemDecoration(
                    4,
                    getDimensionPixelSize(R.dimen._11_dp),
                    getDimensionPixelSize(R.dimen._11_dp)
                )
            )
            adapter = seatListAdapter
        }
        // disableSeatCount defaults to 0 and is capped at the maximum, e.g. disable 6 with max 4
        // gives 4; the result goes to SeatSelectItemBinder.
        val maxPCount = getSeatCount()
        val minPCount = minOf(disableSeatCount ?: 0, maxPCount)
        seatListAdapter.register(TravelConfirmItems.SeatSelectItem::class.java, SeatSelectItemBinder(minPCount) {
            seatItems.forEach { item ->
                item.isSelected = item.seatCount == it.seatCount
            }
            seatListAdapter.notifyDataSetChanged()
        })
    }

    private fun initListeners() {
        binding.footer.confirmButton.setOnClickListener { onConfirmClicked(it) }
    }

    private fun onConfirmClicked(view: View) {
        // A car choice is required only when car items exist; with an empty list selectedCarItem
        // stays null and is passed on as null.
        var selectedCarItem = carItems.firstOrNull { it.isSelected == true }
        if (carItems.isNotEmpty() && selectedCarItem == null) {
            getToastManager().showToast(R.string.hh_sfc_travel_confirm_info_please_select_car_tip)
            return
        }
        // The run block's return leaves onConfirmClicked, so the listener is not called and the
        // dialog stays open.
        val selectedSeatItem = seatItems.firstOrNull { it.isSelected } ?: run {
            getToastManager().showToast(R.string.hh_sfc_travel_confirm_info_please_select_seat_tip)
            return
        }

        val seatDisplayText = formatStringRes(R.string.hh_sfc_travel_confirm_info_seat_template, selectedSeatItem.seatCount)
        // Example: title "Sedan" yields "Sedan·" followed by the seat text; a null or empty title
        // yields the seat text alone.
        val displayInfo = (if (TextUtil.isEmpty(selectedCarItem?.carItem?.title)) "" else "${selectedCarItem?.carItem?.title}·") + seatDisplayText
        // With no listener set nothing is reported, but the dialog is still dismissed.
        selectConfirmChangedListener?.onSelected(selectedCarItem, selectedSeatItem, displayInfo)
        dismiss()
    }

    private var selectConfirmChangedListener: SelectionListener? = null
    fun setSelectionListener(listener: SelectionListener) {
        selectConfirmChangedListener = listener
    }

    private fun getSeatCount(): Int {
        // Falls back to 4 when the info or count is null or the count is below 1, e.g. count 0
        // gives 4 while count 6 gives 6.
        val maxSeat = (confirmInfo?.seatInfo?.count ?: 4).takeIf { it >= 1 } ?: 4
        return maxSeat
    }

    private fun updateViews() {
        binding.header.titleText.text = confirmInfo?.title.takeUnless { TextUtil.isEmpty(it) } ?: getStringRes(R.string.hh_sfc_travel_confirm_info_title)
        binding.seatInfoText.text = confirmInfo?.seatInfo?.title.takeUnless { TextUtil.isEmpty(it) } ?: getStringRes(R.string.hh_sfc_travel_confirm_info_seat_title)
        binding.footer.confirmButton.text = getStringRes(R.string.hh_sfc_btn_confirm)

        var isSelected = false
        // Each car is matched to the caller's selectCarItem by id; isSelected records whether any
        // matched, so the first car is preselected only when none did.
        confirmInfo?.carItems?.forEach {
            val matched = TextUtil.isEqual(it.id, selectCarItem?.id)
            isSelected = isSelected || matched
            carItems.add(TravelConfirmItems.CarSelectItem(it, matched))
        }
        if (!isSelected) {
            carItems.firstOrNull()?.isSelected = true
        }
        carListAdapter.items = carItems
        carListAdapter.notifyDataSetChanged()
        binding.carRecyclerView.visibility = if (carItems.isEmpty()) View.GONE else View.VISIBLE

        val maxSeat = getSeatCount()
        // Preselect the requested seat count (capped at the maximum), otherwise the maximum
        val selectedIndex = if (selectSeatCount ?: 0 >= 1) minOf(maxSeat - 1, (selectSeatCount ?: 0) - 1) else maxSeat - 1
        // Builds seat counts 1 through maxSeat. Example with maxSeat 4: selectSeatCount 3 gives
        // index 2 (seat 3), 6 gives index 3 (seat 4), and null or 0 also gives index 3.
        for (i in 0 until maxSeat) {
            seatItems.add(TravelConfirmItems.SeatSelectItem(i.inc(), i == selectedIndex))
        }
        seatListAdapter.items = seatItems
        seatListAdapter.notifyDataSetChanged()
    }

    /**
     * initView must run before updateViews so the adapters and binders are registered before items
     * are assigned.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        initView()
        initListeners()
        updateViews()
        return binding.root
    }

    companion object {

        @JvmOverloads
        fun show(confirmInfo: ConfirmInfo?, selectCarItem: ConfirmInfo.CarItem?, selectSeatCount: Int? = null, disableSeatCount: Int? = null, listener: SelectionListener) {
            val activity = AppManager.get().currentActivity()
            // fragmentManager is null when the current activity is not a FragmentActivity, and it
            // is passed to the router as is.
            val fragmentManager = if (activity is FragmentActivity) activity.supportFragmentManager else null
            val dialog = SFCTravelConfirmDialog(confirmInfo, selectCarItem, selectSeatCount, disableSeatCount)
            dialog.setSelectionListener(listener)
            getFragmentRouter().showFragment(fragmentManager, dialog, 0)
        }
    }
}
