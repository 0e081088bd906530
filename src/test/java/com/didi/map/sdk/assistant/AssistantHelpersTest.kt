/*
 * Exercises small assistant helpers: FloatDialogBuilder, AssistantContextHolder,
 * MainThreadHandler, VersionLogger and JsonUtils. Robolectric's main looper only runs queued work
 * when the test idles it. That lets the dialog test and the threading test control exactly when
 * posted callbacks run, and check the order they ran in.
 */
package com.didi.map.sdk.assistant

import android.content.DialogInterface
import android.os.Looper
import android.widget.TextView
import com.didi.map.sdk.assistant.action.JsonUtils
import com.didi.map.sdk.assistant.net.bubble.TextContent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class AssistantHelpersTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun floatDialogTellsItsDismissListener() {
        val content = TextView(app)
        var dismissed: DialogInterface? = null
        val dialog = FloatDialogBuilder.newBuilder().setContentView(content)
            .setOnDismissListener { dismissed = it }.build(app)
        dialog.show()
        assertTrue(dialog.isShowing)
        dialog.dismiss()
        // The dismiss callback arrives through the main looper, so the looper is idled before it
        // is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertSame(dialog, dismissed)
        // The content view must end up inside the dialog window's decor view.
        assertSame(dialog.window!!.decorView, content.rootView)
    }

    @Test
    fun helpersPostToMainKeepTheContextAndParseJson() {
        AssistantContextHolder.init(app)
        assertSame(app, AssistantContextHolder.getAppContext())

        val ran = mutableListOf<String>()
        // Called on the main thread, runOnMainThread runs at once. postToMain only queues, so just
        // "now" is recorded until the looper is idled.
        MainThreadHandler.runOnMainThread { ran.add("now") }
        MainThreadHandler.postToMain { ran.add("posted") }
        assertEquals(listOf("now"), ran)
        shadowOf(Looper.getMainLooper()).idle()
        val latch = CountDownLatch(1)
        // From a worker thread, runOnMainThread has to post. join makes sure the post is queued
        // before the idle runs it, and the latch confirms that it ran.
        Thread { MainThreadHandler.runOnMainThread { ran.add("from worker"); latch.countDown() } }.apply { start(); join() }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(latch.await(1, TimeUnit.SECONDS))
        assertEquals(listOf("now", "posted", "from worker"), ran)

        VersionLogger.logVersionInfo()
        // fromJson2 maps the "text" key onto TextContent.text.
        assertEquals("hi", JsonUtils.fromJson2("{\"text\":\"hi\"}", TextContent::class.java).text)
    }
}
