/*
 * Builds a new linear layout manager from the held fragment's context on each call, so no instance
 * is shared.
 */
package com.peltelin.driver.home.component.mainview

import com.didi.sdk.tools.widgets.recyclerview.KfLinearLayoutManager

internal class LayoutManagerProvider(private val fragment: HomeFragment) : () -> KfLinearLayoutManager {

    override fun invoke(): KfLinearLayoutManager {
        // Vertical orientation, not reversed
        return KfLinearLayoutManager(fragment.context, 1, false)
    }
}
