package com.didi.sdk.business.core.sfc.home.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.didi.sdk.business.core.sfc.R

/** The SFC (carpool) home page. */
class HomeFragment : Fragment() {

    companion object {
        fun newInstance(): Fragment = HomeFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(inflater.context).apply { setText(R.string.hh_sfc_home_title) }
}
