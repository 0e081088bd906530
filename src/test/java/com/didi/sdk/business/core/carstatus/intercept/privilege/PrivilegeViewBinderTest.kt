/*
 * Binds one privilege item through a MultiTypeAdapter registered with PrivilegeViewBinder, then
 * checks the bound views. The title is copied as is, the content carries exactly one coloured
 * span, and each tag becomes a TextView child of the tag layout in list order.
 */
package com.didi.sdk.business.core.carstatus.intercept.privilege

import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.didi.sdk.business.core.carstatus.R
import com.didi.sdk.business.core.carstatus.api.boom.model.HookInfoBoom
import com.didi.sdk.business.core.carstatus.api.boom.model.TagInfo
import me.drakeet.multitype.MultiTypeAdapter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PrivilegeViewBinderTest {
    @Test
    fun bindsTitleHighlightedContentAndTags() {
        val ctx = RuntimeEnvironment.getApplication()
        val item = HookInfoBoom.PrivilegeInfo().apply {
            title = "Boom bonus"
            // The content holds a {double} placeholder, and the bound text must carry exactly one
            // ForegroundColorSpan.
            content = "Earn {double} points"
            tags = mutableListOf(TagInfo().apply { text = "new" }, TagInfo().apply { text = "hot" })
        }
        val adapter = MultiTypeAdapter(listOf(item))
        adapter.register(HookInfoBoom.PrivilegeInfo::class.java, PrivilegeViewBinder())
        // The view type is taken from the adapter so that the registered binder creates the
        // holder, and a FrameLayout serves as the parent for inflation.
        val holder = adapter.onCreateViewHolder(FrameLayout(ctx), adapter.getItemViewType(0)) as PrivilegeViewBinder.ViewHolder
        adapter.onBindViewHolder(holder, 0)
        assertEquals("Boom bonus", holder.binding.tvTitle.text.toString())
        val content = holder.binding.tvContent.text as Spanned
        // single() fails if there are no spans or more than one.
        val span = content.getSpans(0, content.length, ForegroundColorSpan::class.java).single()
        // The span colour is compared with the resolved colour resource rather than a literal.
        assertEquals(ContextCompat.getColor(ctx, R.color.color_FA6528), span.foregroundColor)
        assertEquals(listOf("new", "hot"), (0 until holder.binding.tagLayout.childCount)
            .map { (holder.binding.tagLayout.getChildAt(it) as TextView).text.toString() })
    }
}
