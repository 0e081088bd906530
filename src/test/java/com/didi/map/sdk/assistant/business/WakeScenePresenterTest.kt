/*
 * Walks a WakeScenePresenter through entering a scene, receiving messages, and being destroyed.
 * The ScenePresenter subclass records each voice message with its scene id and exposes the
 * protected getters. enterScene links a DidiVoiceViewPresenter, whose received messages then reach
 * onVoiceMessage. The retain time comes from the host and is -1 when there is none. Destroying
 * either side breaks the link, and a presenter that has been destroyed ignores later messages.
 */
package com.didi.map.sdk.assistant.business

import com.didi.map.sdk.assistant.business.scene.SceneTrigger
import com.didi.map.sdk.assistant.net.action.ActionResult
import com.didi.map.sdk.assistant.ui.DidiVoiceViewPresenter
import com.didi.map.sdk.assistant.ui.ViewMessage
import com.didi.map.sdk.assistant.ui.WakeScene
import com.didi.map.sdk.assistant.ui.WakeSceneHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class WakeScenePresenterTest {

    private class ScenePresenter : WakeScenePresenter() {
        val messages = mutableListOf<Pair<String, Int>>()
        override fun onVoiceMessage(voiceMessage: ViewMessage, sceneId: Int) {
            messages.add(voiceMessage.text to sceneId)
        }

        override fun onActionResult(result: ActionResult) {}
        /**
         * Public wrappers let the test read protected state.
         */
        fun retainTime() = getRetainTime()
        fun viewPresenter() = getViewPresenter()
    }

    @Test
    fun viewMessagesReachTheSceneAndRetainTimeComesFromTheHost() {
        val presenter = ScenePresenter()
        val viewPresenter = DidiVoiceViewPresenter()
        val scene = WakeScene("navi")
        // Before a host is set, the retain time is -1.
        assertEquals(-1L, presenter.retainTime())
        presenter.enterScene(RuntimeEnvironment.getApplication(), "tag", scene, SceneTrigger.TriggerType.CLICK, viewPresenter)
        // The host is attached after enterScene, and the retain time then follows its
        // getRemainTime.
        presenter.setHost(object : WakeSceneHost {
            override fun getRemainTime() = 8000L
        })

        viewPresenter.receiveMessage(ViewMessage("go home"), 3)
        assertEquals(listOf("go home" to 3), presenter.messages)
        assertSame(scene, presenter.activeScene)
        assertEquals(8000L, presenter.retainTime())
        assertSame(viewPresenter, presenter.viewPresenter())

        // Destroying the view presenter clears the presenter's reference to it.
        viewPresenter.destroy()
        assertNull(presenter.viewPresenter())
        presenter.destroy()
        assertNull(presenter.activeScene)
        // After destroy, the retain time is back to -1 even though a host was set.
        assertEquals(-1L, presenter.retainTime())

        val live = DidiVoiceViewPresenter()
        presenter.enterScene(RuntimeEnvironment.getApplication(), "tag", scene, SceneTrigger.TriggerType.CLICK, live)
        presenter.destroy()
        // This view presenter was never destroyed, but its owner was, so "late" must not be
        // recorded.
        live.receiveMessage(ViewMessage("late"), 4)
        assertEquals(listOf("go home" to 3), presenter.messages)
    }
}
