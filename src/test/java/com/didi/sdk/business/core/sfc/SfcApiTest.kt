/*
 * Exercises the carpool request helpers and the city picker against the NetServer rule's mock
 * server. Each test checks the path and parameters a call sends and the parsed answer its callback
 * receives. The await helper turns a callback API into a returned value by idling until either
 * callback fires. Each test queues exactly the answers its calls consume, in call order. One test
 * also binds the city picker's view holders to a fetched city and checks the result the activity
 * finishes with. Another checks the omega events that the pre-trip tracking helper records.
 */
package com.didi.sdk.business.core.sfc

import android.app.Activity
import android.view.LayoutInflater
import com.didi.sdk.business.core.sfc.databinding.HhSfcLayoutCityHeaderViewBinding
import com.didi.sdk.business.core.sfc.databinding.HhSfcLayoutCityItemViewBinding
import com.didi.sdk.business.core.sfc.modifytravel.api.SFCModifyTravelBiz
import com.didi.sdk.business.core.sfc.modifytravel.model.SFCModifyTravelResponse
import com.didi.sdk.business.core.sfc.pre.model.SFCBeginTravelResponse
import com.didi.sdk.business.core.sfc.pre.model.SFCChangeRouteResponse
import com.didi.sdk.business.core.sfc.pre.model.SFCQueryRouteResponse
import com.didi.sdk.business.core.sfc.pre.model.SFCTravelDetailResponse
import com.didi.sdk.business.core.sfc.pre.travelbefore.TravelBeforeDetailBiz
import com.didi.sdk.business.core.sfc.pre.util.SFCTravelBeforeOmegaUtil
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecorderManager
import com.didi.sdk.business.core.sfc.selectcity.api.SFCSelectCityBiz
import com.didi.sdk.business.core.sfc.selectcity.model.SFCDestCityResponse
import com.didi.sdk.business.core.sfc.selectcity.model.item.CityHeaderItem
import com.didi.sdk.business.core.sfc.selectcity.model.item.CityItem
import com.didi.sdk.business.core.sfc.selectcity.view.viewholder.CityHeaderViewHolder
import com.didi.sdk.business.core.sfc.selectcity.view.viewholder.CityItemViewHolder
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didichuxing.omega.sdk.init.OmegaSDK
import com.peltelin.driver.test.NetServer
import com.peltelin.driver.test.idleUntil
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class SfcApiTest {
    @get:Rule
    val net = NetServer()
    private val server = net.server

    /**
     * Runs call with a callback that stores either the parsed response or the error response, then
     * idles until one is set; it returns whatever result holds when idleUntil returns. The return
     * type is Any? so callers check the type themselves.
     */
    private inline fun <reified T> await(call: (NetRequestCallback<T>) -> Unit): Any? {
        var result: Any? = null
        call(object : NetRequestCallback<T> {
            override fun onReceiveResponse(callbackId: String?, response: T) { result = response }
            override fun onReceiveError(callbackId: String?, response: BaseNetResponse?) { result = response }
        })
        idleUntil { result != null }
        return result
    }

    @Test
    fun modifyTravelSendsCallerParams() {
        server.enqueue(MockResponse().setBody("{\"errno\":0}"))
        val r = await<SFCModifyTravelResponse> { cb -> runBlocking { SFCModifyTravelBiz.updateTravel(mapOf("travel_id" to "t9"), cb) } }
        val sent = server.takeRequest(5, TimeUnit.SECONDS)!!
        // Path and body are joined so a parameter is found whether it went in the query string or
        // the form body.
        val all = sent.path + sent.body.readUtf8()
        // The caller's travel_id must arrive unchanged, while lat= only checks that a latitude key
        // is sent, whatever its value.
        assertTrue(all, all.contains("dUpdateTravel") && all.contains("travel_id=t9") && all.contains("lat="))
        assertTrue(r is SFCModifyTravelResponse)
    }

    @Test
    fun destCityFetchedAndTapReturnsCity() {
        server.enqueue(MockResponse().setBody("{\"errno\":0,\"data\":[{\"cityId\":\"1\",\"name\":\"North\"}]}"))
        val r = await<SFCDestCityResponse> { cb -> runBlocking { SFCSelectCityBiz.getDestCity(cb) } }
        assertTrue(server.takeRequest(5, TimeUnit.SECONDS)!!.path!!.contains("dGetDestCity"))
        // data!![0] is the single city North from the queued answer; it is bound into the item
        // view holder below.
        val city = (r as SFCDestCityResponse).data!![0]

        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val inflater = LayoutInflater.from(activity)
        // Bindings are inflated with a null parent, so each item view stands alone and the
        // header's root view is itself the TextView.
        val header = CityHeaderViewHolder(HhSfcLayoutCityHeaderViewBinding.inflate(inflater, null, false))
        header.bind(CityHeaderItem("Hot"), 0)
        assertEquals("Hot", (header.itemView as android.widget.TextView).text.toString())
        val holder = CityItemViewHolder(HhSfcLayoutCityItemViewBinding.inflate(inflater, null, false))
        holder.bind(CityItem(city), 0)
        // Tapping the bound city sets RESULT_OK on the activity whose inflater built the view,
        // puts the city's address in result_city_data and finishes that activity.
        holder.itemView.performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val back = shadowOf(activity).resultIntent.getSerializableExtra("result_city_data") as CityItem.Address
        assertEquals("North", back.name)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun preTripEventsTracked() {
        OmegaSDK.clearTrackedEvents()
        SFCTravelBeforeOmegaUtil.trackBeginTravelResult("t1", null)
        SFCTravelBeforeOmegaUtil.trackIm(SFCTravelBeforeOmegaUtil.PAGE_TYPE_SFC_TRAVEL_DETAIL, "o1", "t1", 2)
        val events = OmegaSDK.getTrackedEvents()
        assertEquals(listOf("hh_tech_sfc_begin_travel_result_ck", "hh_im_ck"), events.map { it.eventId })
        // A null result argument is tracked as code -1.
        assertEquals(-1, events[0].getAttr("code"))
        // PAGE_TYPE_SFC_TRAVEL_DETAIL is recorded as the page value sfc_travel_detail.
        assertEquals("sfc_travel_detail", events[1].getAttr("page"))
    }

    @Test
    fun preTripCallsPostTheirParams() {
        val biz = TravelBeforeDetailBiz()
        // The expected mic_status follows the recorder's current state (1 if enabled, else 0), so
        // the check holds either way.
        val mic = if (AudioRecorderManager.getInstance().isMicEnabled()) 1 else 0
        // Takes the next recorded request, so checks must follow call order. Each request must be
        // a POST containing every expected fragment, and each answer must be a successful
        // BaseNetResponse.
        fun check(r: Any?, vararg expected: String) {
            val sent = server.takeRequest(5, TimeUnit.SECONDS)!!
            val all = sent.path + sent.body.readUtf8()
            assertEquals("POST", sent.method)
            expected.forEach { assertTrue(all, all.contains(it)) }
            assertTrue(r is BaseNetResponse && r.isSuccess)
        }
        // Five answers for the five calls below, consumed in order.
        repeat(5) { server.enqueue(MockResponse().setBody("{\"errno\":0}")) }
        check(await<SFCTravelDetailResponse> { biz.getTravelDetail("t1", "o1", it) }, "dGetTravelDetail", "travel_id=t1", "oid=o1")
        // city_id=, lat= and lng= only check that the keys are sent; the helpers supply those
        // values themselves.
        check(await<SFCTravelDetailResponse> { biz.getInviteDetail("t1", "o1", "r1", it) }, "dInviteDetail", "recall_ticket=r1", "city_id=")
        check(await<SFCBeginTravelResponse> { biz.beginTravel("t1", 1, it) }, "dBeginTravel", "mic_status=$mic", "confirm_travel=1")
        check(await<SFCQueryRouteResponse> { biz.queryRoute("t1", it) }, "dQueryRoute", "lat=", "lng=")
        check(await<SFCChangeRouteResponse> { biz.changeRoute("t1", "o1", "2", it) }, "dChangeRoutePlanning", "ch_type=2")
    }
}
