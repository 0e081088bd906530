/*
 * A fragment that only shows an empty FrameLayout and gets its view model from the hosting
 * activity's store, not its own.
 */
package com.didi.sdk.business.core.orderselector.view.instant_list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import com.didi.sdk.business.orderselector.view.timefence.OnCreateViewModelStoreProducer

/** The instant-order tab; its view model lives in the hosting activity's store. */
class InstantListFragment : Fragment() {

    /**
     * Because the store belongs to the activity, the model outlives this fragment and is the same
     * instance any other user of that store gets for this class.
     */
    val viewModel by createViewModelLazy(
        InstantOrderListViewModel::class,
        storeProducer = OnCreateViewModelStoreProducer { requireActivity() }
    )

    /**
     * A new, empty frame is made on each view creation.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context)
}
