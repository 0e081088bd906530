/*
 * Shows an empty state for the SFC home area, driven by HomeContainerManager. After the view is
 * created, the fragment registers as a listener for title-bar height changes and observes
 * sfcLiveData to fill in the message; the listener is removed when the view is destroyed.
 */
package com.didi.sdk.business.core.sfc.home.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.didi.sdk.business.core.home.api.HomeContainerManager
import com.didi.sdk.business.core.home.api.interfaces.IHomeContainerListener
import com.didi.sdk.business.core.home.api.model.HomeSfcModel
import com.didi.sdk.business.core.sfc.R
import com.didi.sdk.business.core.sfc.databinding.HhSfcFragmentUnavailableBinding

class SFCUnavailableFragment : Fragment(), IHomeContainerListener {

    companion object {
        fun newInstance(): Fragment {
            return SFCUnavailableFragment()
        }

        /**
         * Reaches into the instance's private binding; a null model or detail leaves the message
         * empty, and the action is always hidden.
         */
        private fun showEmptyState(fragment: SFCUnavailableFragment, model: HomeSfcModel?) {
            fragment.binding.content.apply {
                icon.setImageResource(R.drawable.hh_sfc_icon_empty)
                message.text = model?.detail?.text
                action.visibility = View.GONE
            }
        }
    }

    /**
     * Inflated once on first access, so onCreateView ignores its inflater and container.
     */
    private val binding by lazy {
        HhSfcFragmentUnavailableBinding.inflate(layoutInflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initListener()
        initData()
    }

    override fun onDestroyView() {
        // Removed before super so no title-bar callback arrives after the view is gone.
        HomeContainerManager.getInstance().removeListener(this)
        super.onDestroyView()
    }

    private fun initListener() {
        HomeContainerManager.getInstance().addListener(this)
    }

    private fun initData() {
        // Tied to viewLifecycleOwner, so updates stop with the view.
        HomeContainerManager.getInstance().sfcLiveData.observe(viewLifecycleOwner) {
            showEmptyState(this, it)
        }
    }

    // Moves the empty-state container below the title bar.
    override fun onTitleBarHeightChanged(topMargin: Int) {
        binding.emptyContainer.layoutParams = (binding.emptyContainer.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
            this.topMargin = topMargin
        }
    }
}
