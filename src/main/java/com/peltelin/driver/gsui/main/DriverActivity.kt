/*
 * Hosts the driver's home page by placing a HomeFragment into the homeContainer of its layout.
 */
package com.peltelin.driver.gsui.main

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.peltelin.driver.R
import com.peltelin.driver.home.component.mainview.HomeFragment

/** The driver's main screen: shows the home page. */
class DriverActivity : FragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_driver)
        // After a recreation the fragment manager restores the existing fragment, so adding one
        // again would stack a second HomeFragment.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.homeContainer, HomeFragment()).commit()
        }
    }
}
