/*
 * Builds the top passenger-card presenter with its layout. It checks that each of the five child
 * presenters gets its matching sub-view, that page create and resume leave the first child RESUMED
 * and the other four CREATED, and that page destroy moves all five to DESTROYED and clears their
 * views.
 */
package com.peltelin.driver.order_serving.serving.component.passengerinfo.presenter

import com.peltelin.driver.order_serving.serving.component.ComponentPresenter.State
import com.peltelin.driver.order_serving.serving.component.passengerinfo.view.PassengerCardTopViewLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PassengerCardTopPresenterTest {

    @Test
    fun pageLifecycleReachesTheFiveCards() {
        val context = RuntimeEnvironment.getApplication()
        val presenter = PassengerCardTopPresenter(context)
        val layout = PassengerCardTopViewLayout(context)
        presenter.setView(layout)
        val children = listOf(presenter.getSubPsgPresenter(), presenter.getRecommendPsgPresenter(),
            presenter.getSceneCardPresenter(), presenter.getVoiceAssistantPresenter(), presenter.getArrivePointPresenter())
        assertEquals(listOf(layout.subPsgView, layout.recommendPsgView, layout.sceneCardView, layout.voiceAssistantView,
            layout.arriveView), children.map { it.view })

        presenter.onCreatePage()
        presenter.onResumePage()
        // Expected states in child order: RESUMED for the sub-passenger presenter, then CREATED
        // for each of the other four.
        assertEquals(listOf(State.RESUMED) + List(4) { State.CREATED }, children.map { it.state })

        presenter.onDestroyPage()
        assertEquals(List(5) { State.DESTROYED }, children.map { it.state })
        children.forEach { assertNull(it.view) }
    }
}
