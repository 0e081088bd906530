/*
 * Checks that the home list adapter builds a HomeHeaderContainerView for item type 0. It also
 * checks that a header's title is bound both on a full bind and on a partial bind with a payload.
 */
package com.didi.sdk.business.core.home

import android.widget.FrameLayout
import com.didi.sdk.business.core.home.api.HomeItems
import com.didi.sdk.business.core.home.component.widgets.header.HomeHeaderContainerView
import com.didi.sdk.business.core.home.model.HomePageInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class HHHomeListAdapterTest {
    @Test
    fun headerItemIsBuiltInCodeAndBoundFullyOrPartially() {
        val adapter = HHHomeListAdapter()
        adapter.items = listOf(HomeItems.Item(0, HomePageInfo.HeaderInfo().apply { title = "Good morning" }))
        val holder = adapter.onCreateViewHolder(FrameLayout(RuntimeEnvironment.getApplication()), adapter.getItemViewType(0))
        adapter.onBindViewHolder(holder, 0)
        val view = holder.itemView as HomeHeaderContainerView
        assertEquals("Good morning", view.titleView.text.toString())
        // The payload is a map whose dt entry carries new header data. Binding with it replaces
        // the title on the same view, without creating a new holder.
        adapter.onBindViewHolder(holder, 0, mutableListOf(mutableMapOf<String, Any?>("dt" to HomePageInfo.HeaderInfo().apply { title = "Hi" })))
        assertEquals("Hi", view.titleView.text.toString())
    }
}
