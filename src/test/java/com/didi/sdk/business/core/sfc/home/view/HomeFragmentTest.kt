/*
 * Hosts the carpool home fragment, taken from the SFCBusinessServiceProvider service, in a bare
 * FragmentActivity and checks what it shows for scripted server answers. A dispatcher answers each
 * request with the first answers entry whose key appears in its path or body, or with a bare
 * success, and records every request in asked. The travelsHeld latch can hold travel list
 * requests, so a test can see the loading indicator while one is pending. Tests change answers
 * between steps to move the page from error to unsigned to signed.
 */
package com.didi.sdk.business.core.sfc.home.view

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.core.home.api.HomeContainerManager
import com.didi.sdk.business.core.sfc.R
import com.didi.sdk.business.core.sfc.api.SFCBusinessServiceProvider
import com.didi.sdk.business.core.sfc.home.widget.SFCTravelConfirmDialog
import com.didichuxing.foundation.spi.ServiceLoader
import com.peltelin.driver.test.NetServer
import com.peltelin.driver.test.idleUntil
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest {
    /**
     * Keyed by endpoint fragment; a concurrent map because the dispatcher reads it on the server
     * thread while tests write it.
     */
    private val answers = ConcurrentHashMap<String, String>()
    private val asked = CopyOnWriteArrayList<String>()
    @Volatile private var travelsHeld = CountDownLatch(0)
    @get:Rule
    val net = NetServer()
    private val server = net.server.apply {
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                // Reading the body consumes it, so asked holds the only copy of each request's
                // path and form body.
                val path = request.path!! + request.body.readUtf8()
                asked.add(path)
                // Waits at most ten seconds, so a held request still gets an answer if the test
                // never counts down.
                if (path.contains("dGetTravelList")) travelsHeld.await(10, TimeUnit.SECONDS)
                // Keys match by substring anywhere in path or body; with no match the reply is
                // errno 0.
                return MockResponse().setBody(answers.entries.firstOrNull { path.contains(it.key) }?.value ?: "{\"errno\":0}")
            }
        }
    }

    private fun host(): FragmentActivity {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The provider's home fragment is committed with commitNow, so its views exist when host
        // returns.
        val page = ServiceLoader.load(SFCBusinessServiceProvider::class.java).get().getHomeFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        return activity
    }

    /**
     * Reads each child of the LinearLayout as a TextView's text; any other child type fails the
     * cast.
     */
    private fun FragmentActivity.rows(id: Int) =
        requireViewById<LinearLayout>(id).let { l -> (0 until l.childCount).map { (l.getChildAt(it) as TextView).text.toString() } }

    @Test
    fun loadsHomeAndOrderAreaAndPublishes() {
        answers["dGetSfcIndex"] = "{\"errno\":0,\"data\":{\"status\":0,\"confirmInfo\":{\"carItems\":[{\"id\":\"c1\"}]}}}"
        answers["dGetSfcActs"] = "{\"errno\":0,\"data\":[{\"title\":\"Bonus week\"}]}"
        answers["dGetTravelList"] = "{\"errno\":0,\"data\":[{\"travelId\":\"t1\",\"title\":\"To the airport\"}]}"
        answers["dGetSfcOrderList"] = "{\"errno\":0,\"data\":[{\"oid\":\"o1\",\"title\":\"Order one\"}]}"
        answers["dGetBusinessArea"] = "{\"errno\":0,\"data\":{\"businessArea\":\"North\"}}"
        val activity = host()
        // Orders and travels come from separate requests, so the wait covers both before any rows
        // are checked.
        assertTrue(idleUntil { activity.rows(R.id.ll_sfc_orders).isNotEmpty() && activity.rows(R.id.ll_travels).isNotEmpty() })
        assertEquals(listOf("Bonus week"), activity.rows(R.id.ll_acts))
        assertEquals(listOf("To the airport"), activity.rows(R.id.ll_travels))
        assertEquals(listOf("Order one"), activity.rows(R.id.ll_sfc_orders))
        assertEquals("North", activity.requireViewById<TextView>(R.id.tv_business_area).text.toString())
        assertEquals(View.GONE, activity.requireViewById<View>(R.id.pb_loading).visibility)

        // Publish: the confirm dialog, then the request; its success reloads the travels.
        activity.requireViewById<View>(R.id.tv_publish).performClick()
        // The confirm dialog is a fragment, found by its type once it has been added.
        assertTrue(idleUntil { activity.supportFragmentManager.fragments.any { it is SFCTravelConfirmDialog } })
        activity.supportFragmentManager.fragments.filterIsInstance<SFCTravelConfirmDialog>().single()
            .requireView().requireViewById<View>(R.id.confirm_button).performClick()
        // Two travel list requests: the first load plus the reload after a successful publish.
        assertTrue(idleUntil { asked.count { it.contains("dGetTravelList") } == 2 })
        // The publish carries c1, the first car id in the index answer's confirmInfo, and a seat
        // count of 4 that appears in no answer.
        assertTrue(asked.single { it.contains("dPublishTravel") }.let { it.contains("car_id=c1") && it.contains("seat_count=4") })
    }

    @Test
    fun errorAnswerShowsRetryThenUnsignedPageUntilSigned() {
        // A non-zero errno shows the retry view tv_error and hides the home scroll view.
        answers["dGetSfcIndex"] = "{\"errno\":5,\"errmsg\":\"busy\"}"
        val activity = host()
        val error = activity.requireViewById<View>(R.id.tv_error)
        assertTrue(idleUntil { error.visibility == View.VISIBLE })
        assertEquals(View.GONE, activity.requireViewById<View>(R.id.sv_home).visibility)

        answers["dGetSfcIndex"] = "{\"errno\":0,\"data\":{\"status\":1,\"sfcInfo\":{\"signAgreementInfo\":{\"buttonText\":\"Join\"}}}}"
        val loading = activity.requireViewById<View>(R.id.pb_loading)
        // Waits for the failed load to settle before holding travel list requests, so only the
        // retry's request is held.
        assertTrue(idleUntil { loading.visibility == View.GONE })
        travelsHeld = CountDownLatch(1)
        // Tapping the error view retries; with status 1 the unsigned page, with its Join button,
        // is shown.
        error.performClick()
        assertTrue(idleUntil { activity.findViewById<TextView>(R.id.tv_submit)?.text?.toString() == "Join" })
        assertEquals(View.GONE, error.visibility)
        // The retry still loads until its travels answer too.
        assertEquals(View.VISIBLE, loading.visibility)
        travelsHeld.countDown()
        assertTrue(idleUntil { loading.visibility == View.GONE })

        // Once signed, the refresh loads the index again and the carpool page replaces the unsigned one.
        answers["dGetSfcIndex"] = "{\"errno\":0,\"data\":{\"status\":0}}"
        // Refreshing through HomeContainerManager loads the index again; with status 0 the
        // unsigned page's tv_submit is removed.
        HomeContainerManager.instance.refresh()
        assertTrue(idleUntil { activity.findViewById<View>(R.id.tv_submit) == null })
        assertEquals(View.VISIBLE, activity.requireViewById<View>(R.id.sv_home).visibility)
    }
}
