/*
 * Mounts EvaluateComponent as an activity's content for order o1 and drives three views: a
 * questionnaire, satisfaction options and the detail entrance. title() and options() read the
 * shown title and answer rows, and tap() waits past the one-second click guard before clicking.
 * Answered questions are skipped, and a tapped answer is posted to dSubmitQuestionAnswer before
 * the next question shows. A tapped satisfaction option opens its dialog, and dismissing it
 * reloads the evaluation with loading shown until the reply lands. The detail link opens the
 * feedback form.
 */
package com.peltelin.driver.order_serving.tripend.component.evaluate

import android.os.Looper
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.LoadingManager
import com.peltelin.driver.R
import com.peltelin.driver.order_serving.tripend.component.evaluate.model.ContentEvaluate
import com.peltelin.driver.order_serving.tripend.component.evaluate.model.EvaluateInfo
import com.peltelin.driver.order_serving.tripend.component.evaluate.model.FeedbackQuestionnaire
import com.peltelin.driver.order_serving.tripend.component.evaluate.model.FeedbackSatisfaction
import com.peltelin.driver.order_serving.tripend.component.evaluate.view.ContentEvaluateDialogFragment
import com.peltelin.driver.order_serving.tripend.component.evaluate.view.EvaluateContentView
import com.peltelin.driver.order_serving.tripend.component.evaluate.view.FeedbackDialogFragment
import com.peltelin.driver.test.NetServer
import com.peltelin.driver.test.idleUntil
import okhttp3.mockwebserver.MockResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class EvaluateComponentTest {

    @get:Rule
    val net = NetServer()
    private val server = net.server
    private lateinit var activity: FragmentActivity
    private lateinit var component: EvaluateComponent

    @Before
    fun setUp() {
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        component = EvaluateComponent(activity)
        activity.setContentView(component)
        // Global data sets order o1, later seen as order_id=o1 in request bodies.
        component.initGlobalData(activity, "o1", 3, "t1")
        // Hides any loading indicator already showing, so the later isShowing check reflects only
        // the reload.
        LoadingManager.getInstance().hideLoading()
    }

    private fun title() = component.findViewById<TextView>(R.id.component_tv_evaluate_title)!!.text.toString()

    private fun options() = component.findViewById<LinearLayout>(R.id.component_container_evaluate_content)!!
        .let { c -> (0 until c.childCount).map { c.getChildAt(it) as EvaluateContentView } }

    private fun tap(view: EvaluateContentView) {
        Thread.sleep(1100) // one tap a second passes the double-click guard
        view.performClick()
    }

    /**
     * Id and body are the same string, so title() can be compared with the id; "yes" has answer
     * state 1, "no" has 2, and an answered question has "yes" chosen.
     */
    private fun question(body: String, answered: Boolean) = FeedbackQuestionnaire().apply {
        questionId = body
        questionBody = body
        questionAnswerStatus = if (answered) 1 else 0
        answerList = listOf("yes", "no").mapIndexed { i, text ->
            FeedbackQuestionnaire.Answer().apply {
                answerText = text
                answerState = i + 1
                answerIsChosen = if (answered && i == 0) 1 else 0
            }
        }
    }

    @Test
    fun questionnaireSkipsAnsweredQuestionsAndSendsTheTappedAnswer() {
        val list = listOf(question("q0", true), question("q1", false), question("q2", false))
        // q0 is already answered, so the first question shown is q1.
        component.refreshQuestionEvaluateView(true, list, 0)
        assertEquals("q1", title())
        assertEquals(listOf("yes", "no"), options().map { it.getContentText().toString() })

        server.enqueue(MockResponse().setBody("{\"errno\":0}"))
        // Tapping "no" should send answer_state=2 for q1.
        tap(options()[1])
        idleUntil { title() == "q2" }
        assertEquals("q2", title())
        val sent = server.takeRequest()
        assertEquals("/dSubmitQuestionAnswer", sent.path)
        val body = sent.body.readUtf8()
        assertTrue(body, body.contains("question_id=q1") && body.contains("answer_state=2"))
        // The tapped answer is marked chosen in the model and the other is left unchosen.
        assertEquals(listOf(0, 1), list[1].answerList.map { it.answerIsChosen })
    }

    @Test
    fun satisfactionOptionOpensItsDialogAndReloadsOnDismiss() {
        val satisfaction = FeedbackSatisfaction().apply {
            titleEvaluate = "How was it?"
            // Two options with states 3 and 1, labelled "s3" and "s1".
            contentEvaluateCollection = listOf(3, 1).map { s ->
                ContentEvaluate().apply { stateEvaluate = s; iconText = "s$s"; explainText = "e$s" }
            }
        }
        component.refreshEvaluateView(satisfaction)
        assertEquals(listOf("s3", "s1"), options().map { it.getContentText().toString() })

        tap(options()[0])
        shadowOf(Looper.getMainLooper()).idle()
        // single() also proves the tap added exactly one fragment.
        val dialog = activity.supportFragmentManager.fragments.single() as ContentEvaluateDialogFragment
        // The reply is delayed 500 ms so the loading indicator can be seen while the reload is in
        // flight.
        server.enqueue(MockResponse().setBody("{\"errno\":0,\"data\":{\"evaluate_info\":{\"feedback_satisfaction\":" +
            "{\"title_evaluate\":\"Thanks\",\"is_replied\":1,\"content_evaluate_collection\":[" +
            "{\"state_evaluate\":3,\"is_chosen\":1,\"explain_text\":\"good\"},{\"state_evaluate\":1,\"is_chosen\":0}]}}}}")
            .setBodyDelay(500, TimeUnit.MILLISECONDS))
        dialog.dismiss()
        shadowOf(Looper.getMainLooper()).idle()
        // Loading shows right after dismiss, before the delayed reply arrives.
        assertTrue(LoadingManager.getInstance().isShowing)
        idleUntil { title() == "Thanks" }
        assertFalse(LoadingManager.getInstance().isShowing)
        // After the reply only one row remains, showing the chosen item's explain text "good".
        assertEquals(listOf("good"), options().map { it.getContentText().toString() })
        val body = server.takeRequest().body.readUtf8()
        // The reload asks for both evaluation and travel data for o1.
        assertTrue(body, body.contains("order_id=o1") && body.contains("need_evaluate=1") && body.contains("need_travel=1"))
    }

    @Test
    fun detailEntranceOpensTheFeedbackFormWhenNotReplied() {
        val info = EvaluateInfo().apply {
            feedbackChangeText = "Change"
            feedbackSatisfaction = FeedbackSatisfaction().apply { titleEvaluate = "How was it?" }
        }
        component.refreshEvaluateDetailEntrance(info)
        // Waits past the click guard as tap() does.
        Thread.sleep(1100)
        component.findViewById<TextView>(R.id.component_tv_toDetail)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val form = activity.supportFragmentManager.fragments.single() as DialogFragment
        // With no replied state set, the detail link opens the feedback form as the only fragment.
        assertTrue(form is FeedbackDialogFragment)
    }
}
