/*
 * Builds a bottom-anchored picker dialog: a header, a container holding one NumberPicker wheel,
 * and a footer, styled by an optional PickerStyle. Header, footer and style take effect only if
 * set before the view is created. Data set later refills the existing wheel. dispatchSelectConfirm
 * reads the wheel position and hands the matching item to the subclass's onSelectConfirm.
 */
package com.didi.sdk.view.picker

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.NumberPicker
import androidx.fragment.app.DialogFragment

/**
 * A bottom sheet with a header, a one-column wheel of items (shown by their toString) and a footer.
 */
abstract class FreePicker<T> : DialogFragment() {

    private var headerView: View? = null
    private var footerView: View? = null
    private var style: PickerStyle? = null
    private var data: List<T> = emptyList()

    protected lateinit var mRootView: View
    var pickerViews: List<NumberPicker>? = null
        private set

    fun setHeaderView(view: View) {
        headerView = view
    }

    fun setFooterView(view: View) {
        footerView = view
    }

    fun setPickerStyle(style: PickerStyle) {
        this.style = style
    }

    fun setPickerData(inject: IPickerDataInject<T>) {
        // The injector receives the current items and returns the ones to show, so it can extend
        // or replace them.
        data = inject.getData(data)
        pickerViews?.firstOrNull()?.let { fill(it) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = LinearLayout(inflater.context).apply { orientation = LinearLayout.VERTICAL }
        style?.let {
            if (it.backgroundResId != 0) root.setBackgroundResource(it.backgroundResId)
            root.setPadding(it.paddingSize, it.paddingSize, it.paddingSize, it.paddingSize)
        }
        // Removing the view from any earlier parent lets the same header be added again when the
        // view is recreated, since addView throws for a child that still has a parent.
        headerView?.let { detach(it); root.addView(it) }
        root.addView(FrameLayout(inflater.context).apply { id = R.id.time_picker }, LinearLayout.LayoutParams(-1, -2))
        footerView?.let { detach(it); root.addView(it) }
        mRootView = root
        initView()
        return root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let {
            // Without a style the sheet spans the full width; the margin is applied as side
            // padding of the window's decor view.
            val margin = style?.marginSize ?: 0
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            it.setGravity(Gravity.BOTTOM)
            it.decorView.setPadding(margin, 0, margin, 0)
        }
    }

    /** Puts the wheel into the time_picker container. */
    open fun initView() {
        val container = mRootView.findViewById<ViewGroup>(R.id.time_picker) ?: return
        val picker = NumberPicker(mRootView.context).apply { wrapSelectorWheel = false }
        fill(picker)
        container.addView(picker, FrameLayout.LayoutParams(-1, -1))
        pickerViews = listOf(picker)
    }

    private fun fill(picker: NumberPicker) {
        // Old labels are cleared before the range changes, so the new range is never checked
        // against the previous array. Three items give range 0..2, labelled by each item's
        // toString. Empty data still gets one blank label over range 0..0.
        picker.displayedValues = null
        picker.minValue = 0
        picker.maxValue = (data.size - 1).coerceAtLeast(0)
        picker.displayedValues = if (data.isEmpty()) arrayOf("") else data.map { it.toString() }.toTypedArray()
    }

    /**
     * Before initView runs there is no wheel, and index 0 is reported.
     */
    fun getSelectedIndexes(): IntArray = pickerViews?.map { it.value }?.toIntArray() ?: intArrayOf(0)

    /** Hands the selected item of each column to onSelectConfirm. */
    fun dispatchSelectConfirm() {
        val indexes = getSelectedIndexes()
        // Indexes outside the data are dropped: with empty data, index 0 yields an empty item
        // list.
        val items = indexes.toList().mapNotNull { data.getOrNull(it) }
        onSelectConfirm(items, indexes)
    }

    abstract fun onSelectConfirm(columnData: List<T>?, columnIndex: IntArray?)

    private fun detach(view: View) {
        (view.parent as? ViewGroup)?.removeView(view)
    }
}
