/*
 * Shows a single-column picker dialog for choosing an order sort type, with a titled header and a
 * footer holding cancel and confirm buttons. The companion `show` builds the dialog, loads its
 * data and attaches it to a fragment manager. A selection index requested before the view exists
 * is kept in `mTempSelectIndex` and applied once the view is created. Confirming hands the first
 * column's item and index to the listener, and cancelling stores the selection taken at view
 * creation so a later showing restores it.
 */
package com.didi.sdk.business.core.orderselector.view.widgets.dialog

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.didi.sdk.business.core.orderselector.R
import com.didi.sdk.business.core.orderselector.model.OrderSelectorSortType
import com.didi.sdk.business.view.tools.BackgroundTools
import com.didi.sdk.foundation.tools.getDimenPx
import com.didi.sdk.foundation.tools.getResString
import com.didi.sdk.foundation.tools.inflateView
import com.didi.sdk.tools.widgets.KfTextView
import com.didi.sdk.view.picker.FreePicker
import com.didi.sdk.view.picker.IPickerDataInject
import com.didi.sdk.view.picker.PickerStyle

class OrderSortTypeDialog(
    private var selectedListener: OnSelectedListener? = null
) : FreePicker<OrderSelectorSortType>(), View.OnClickListener {

    companion object {
        /**
         * Loads the data before showing, so the picker has its items when its views are built.
         */
        fun show(fragmentManager: FragmentManager, data: List<OrderSelectorSortType>, selectedListener: OnSelectedListener): OrderSortTypeDialog {
            return OrderSortTypeDialog(selectedListener).apply {
                refreshData(data)
                show(fragmentManager, "orderRankDialog")
            }
        }
    }

    private val mCancelBtn: KfTextView
    private val mConfirmBtn: KfTextView

    /**
     * Header, footer and style are set in the constructor, ahead of any view creation by the
     * picker base.
     */
    init {
        R.layout.hh_orderselector_layout_order_sort_type_dialog_header.inflateView().let { view ->
            view.requireViewById<KfTextView>(R.id.titleView).text = getResString(R.string.hh_orderselector_pls_select_order_rank_type)
            setHeaderView(view)
        }

        val bottomView = R.layout.hh_orderselector_layout_reserve_picker_dialog_bottom.inflateView()
        mCancelBtn = bottomView.requireViewById(R.id.cancelBtn)
        mCancelBtn.setOnClickListener(this)
        BackgroundTools.setButtonBackground(mCancelBtn, R.drawable.hh_shape_bg_btn_normal, false, 3)

        mConfirmBtn = bottomView.requireViewById(R.id.confirmBtn)
        mConfirmBtn.text = mConfirmBtn.resources?.getString(R.string.confirm)
        mConfirmBtn.setOnClickListener(this)
        BackgroundTools.setButtonBackground(mConfirmBtn, R.drawable.hh_shape_bg_btn_highlight, false, 3)

        setFooterView(bottomView)

        // Back-press cancellation stays on, while `onViewCreated` turns off cancelling by touching
        // outside the dialog.
        isCancelable = true

        PickerStyle().apply {
            backgroundResId = R.drawable.hh_bg_intercept_dialog
            marginSize = 0
            paddingSize = getDimenPx(R.dimen._17_5_dp)
        }.let {
            setPickerStyle(it)
        }
    }

    /**
     * Selection captured when the view is created, restored after a cancel.
     */
    private var mInitSelectIndex: Int? = null
    /**
     * Pending index for a dialog that is not yet visible, consumed in `onViewCreated`.
     */
    private var mTempSelectIndex: Int? = null

    /**
     * Resizes the `time_picker` container before the base class sets up its contents, and only
     * when that view exists and is a `ViewGroup`.
     */
    override fun initView() {
        mRootView.findViewById<View>(R.id.time_picker)
            ?.let { layoutView ->
                if (layoutView is ViewGroup) {
                    layoutView.layoutParams.let {
                        val lp = it as ViewGroup.LayoutParams
                        lp.height = getDimenPx(R.dimen._167_5_dp)
                        layoutView.layoutParams = lp
                    }
                }
            }
        super.initView()
    }

    fun setSelectListener(listener: OnSelectedListener? = null) {
        selectedListener = listener
    }

    /**
     * The injector ignores `originData` and always supplies the list passed here.
     */
    fun refreshData(data: List<OrderSelectorSortType>) {
        val dataInject = object : IPickerDataInject<OrderSelectorSortType> {
            override fun getData(originData: List<OrderSelectorSortType>): List<OrderSelectorSortType> {
                return data
            }
        }
        setPickerData(dataInject)
    }

    /**
     * Applies the index to every picker column at once only while the dialog is visible and not
     * being removed; otherwise it stores the index for the next `onViewCreated`.
     */
    fun setSelection(selectIndex: Int) {
        if (isVisible && !isRemoving) {
            pickerViews?.let {
                for (picker in it) {
                    picker.setValue(selectIndex)
                }
            }
        } else {
            mTempSelectIndex = selectIndex
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.setCanceledOnTouchOutside(false)
        // With a pending index, for example 2, that index becomes the initial selection and is
        // applied on a later UI pass, and the pending value is then cleared. Without one, the
        // initial selection is the first column's current index.
        mTempSelectIndex?.let {
            mInitSelectIndex = it
            view.post {
                setSelection(it)
                mTempSelectIndex = null
            }
        } ?: run {
            mInitSelectIndex = getSelectedIndexes()[0]
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.confirmBtn -> {
                // The dialog is dismissed before the confirmation is dispatched.
                dismiss()
                dispatchSelectConfirm()
            }
            R.id.cancelBtn -> {
                // 在取消按钮点击的时候修改原始的选中值
                mTempSelectIndex = mInitSelectIndex
                dismiss()
            }
        }
    }

    override fun onSelectConfirm(columnData: List<OrderSelectorSortType>?, columnIndex: IntArray?) {
        selectedListener?.onSortTypeSelected(columnData!![0], columnIndex!![0])
    }

    interface OnSelectedListener {
        fun onSortTypeSelected(item: OrderSelectorSortType, index: Int): Any?
    }

    override fun dismiss() {
        // Dismisses only while the dialog is added and not hidden, and any exception from the base
        // dismissal is swallowed.
        if (isAdded && !isHidden) {
            runCatching { super.dismiss() }
        }
    }

}
