/*
 * Shows a full-screen guide dialog whose only way out is its button. show() takes the current top
 * activity and hands a new instance to FragmentShower. onCreateView applies the window and dialog
 * settings and wires the button. After layout, a posted step pushes the content below the status
 * bar. A button click calls the listener first and then dismisses.
 */
package com.didi.sdk.business.core.home.component.widgets.sfcguide

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.TopActivityManager
import com.didi.sdk.business.core.home.R
import com.didi.sdk.business.core.home.databinding.HhHomeSfcLayoutGuideDialogBinding
import com.didi.sdk.business.view.FragmentShower
import com.didi.sdk.tools.utils.StatusBarUtils
import com.didi.sdk.tools.utils.ktx.appContext
import com.didi.sdk.tools.utils.ktx.statusBarHeight
import com.didi.sdk.tools.widgets.dialog.SimpleBaseDialogFragment

class SFCGuideDialog(
    private val listener: OnOperateListener
) : SimpleBaseDialogFragment() {

    /** Used by the system when it re-creates the dialog after a rotation or process restore. */
    constructor() : this(object : OnOperateListener {
        override fun onClickIKnown() {}
    })

    /**
     * Inflated with the application context when the object is built, not with the inflater passed
     * to onCreateView, so the views exist before the fragment has a view.
     */
    private val binding =
        HhHomeSfcLayoutGuideDialogBinding.inflate(
            LayoutInflater.from(appContext)
        )

    interface OnOperateListener {
        fun onClickIKnown()
    }

    companion object {

        fun show(
            listener: OnOperateListener
        ) {
            val activity = TopActivityManager.getInstance().getTopActivity()

            // The cast yields a null manager when the top activity is not a FragmentActivity.
            FragmentShower.getInstance().show((activity as? FragmentActivity)?.supportFragmentManager, SFCGuideDialog(listener), 0)
        }

        /**
         * Moves the root below the status bar when it is laid out underneath it.
         */
        private fun adjustTopMargin(dialog: SFCGuideDialog) {
            val loc = IntArray(2)
            dialog.binding.hhHomeGuideDialogRoot.getLocationOnScreen(loc)
            val locY = loc.getOrNull(1)

            // Example: with a status bar height of 72 and a root placed at y 30, topMargin becomes
            // 42; a root at or below 72 is left unchanged.
            if (locY != null && locY < statusBarHeight) {
                val root = dialog.binding.hhHomeGuideDialogRoot
                root.layoutParams = (root.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                    topMargin = statusBarHeight - locY
                }
            }
        }

        private fun onKnownClick(dialog: SFCGuideDialog, view: View) {
            // The listener runs before dismiss, so it sees the dialog still showing.
            dialog.listener.onClickIKnown()
            dialog.dismiss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        initView()
        initListener()
        return binding.root
    }

    /**
     * initview
     */
    private fun initView() {

        val window = dialog?.window
        StatusBarUtils.setStatusBarColor(
            window,
            R.color.transparent,
            true
        )

        applyConfig(
            SimpleBaseDialogFragment.Config.build {
                // With both cancel flags off, the known button is the only dismissal path this
                // class sets up.
                cancelable = false
                canceledOnTouchOutside = false
                width = -1
                height = -1
                showMode = 2
            }
        )

        adaptTopOffset()
    }

    private fun adaptTopOffset() {
        // Posted so the on-screen position is read after the root has been laid out; read earlier,
        // it would not reflect the final position.
        binding.hhHomeGuideDialogRoot.post { adjustTopMargin(this) }
    }

    /**
     * initlistener
     */
    private fun initListener() {
        binding.hhHomeGuideDialogKnownBtn.setOnClickListener {
            onKnownClick(this,it)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
