/*
 * Calls the carpool home and match-order network callbacks directly with responses parsed by Gson,
 * with no network involved. It checks what they write into SFCHomeViewModel and
 * SFCMatchOrderListViewModel, the toasts they show and what they pass to lambda callbacks. Each
 * check that reads a view model value idles the main looper first, so values posted there have
 * arrived.
 */
package com.didi.sdk.business.core.sfc.home.viewmodel

import android.os.Looper
import com.didi.sdk.business.core.sfc.home.model.CheckTravelStatusResponse
import com.didi.sdk.business.core.sfc.home.model.SFCActResponse
import com.didi.sdk.business.core.sfc.home.model.SFCBusinessAreaResponse
import com.didi.sdk.business.core.sfc.home.model.SFCIndexResponse
import com.didi.sdk.business.core.sfc.home.model.SFCOrderResponse
import com.didi.sdk.business.core.sfc.home.model.SFCPublishTravelResponse
import com.didi.sdk.business.core.sfc.home.model.SFCTravelResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SfcCallbacksTest {
    /**
     * Parses JSON into T with a fresh Gson, so tests can build responses from literal strings.
     */
    private inline fun <reified T> json(s: String): T = Gson().fromJson(s, T::class.java)

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun homeCallbacksFillStateAndLoading() {
        val vm = SFCHomeViewModel()
        SfcIndexCallback(vm).onReceiveResponse("", json<SFCIndexResponse>("{\"errno\":0,\"data\":{\"status\":1}}"))
        SfcIndexActsCallback(vm).onReceiveResponse("", json<SFCActResponse>("{\"errno\":0,\"data\":[{}]}"))
        idle()
        assertEquals(true, vm.loading.value)
        // Loading is still true after the index and acts answers; the travel list answering, even
        // with an error, turns it false.
        TravelListCallback(vm).onReceiveError("", null)
        idle()
        assertEquals(false, vm.loading.value)
        // The index status and the one empty act from the earlier answers survive the travel list
        // error.
        assertEquals(1, vm.sfcIndexLiveData.value!!.status)
        assertEquals(1, vm.state.acts!!.size)

        SfcIndexCallback(vm).onReceiveResponse("", json<SFCIndexResponse>("{\"errno\":5}"))
        idle()
        // A non-zero errno clears the stored index instead of keeping the earlier one.
        assertNull(vm.state.sfcIndex())

        var got: Any? = null
        // The lambda receives success, the data's status and a null message; it is checked without
        // idling, so the call must be immediate.
        CheckTravelStatusCallback { ok, status, msg -> got = listOf(ok, status, msg) }
            .onReceiveResponse("", json<CheckTravelStatusResponse>("{\"errno\":0,\"data\":{\"status\":3}}"))
        assertEquals(listOf(true, 3, null), got)
    }

    @Test
    fun publishErrorToastsAndRecordsErrno() {
        val vm = SFCHomeViewModel()
        var got: Any? = null
        // errno 7 counts as failure: the lambda gets false with data.message, the view model keeps
        // 7 as publishErrno, and the toast shows a fixed text instead of m.
        PublishTravelCallback({ ok, msg -> got = ok to msg }, vm)
            .onReceiveResponse("", json<SFCPublishTravelResponse>("{\"errno\":7,\"data\":{\"message\":\"m\"}}"))
        idle()
        assertEquals(false to "m", got)
        assertEquals(7, vm.publishErrno)
        assertEquals("Publishing the trip failed, please try again", ShadowToast.getTextOfLatestToast())
        // On a network error the lambda gets an empty message and the toast shows the error's own
        // text.
        PublishTravelCallback({ ok, msg -> got = ok to msg }, vm).onReceiveError("", BaseNetResponse(-1, "net"))
        idle()
        assertEquals(false to "", got)
        assertEquals("net", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun matchOrderCallbacksPostAndToast() {
        val vm = SFCMatchOrderListViewModel()
        BusinessAreaCallback(vm).onReceiveResponse("", json<SFCBusinessAreaResponse>("{\"errno\":0,\"data\":{\"businessArea\":\"north\"}}"))
        // A failing answer toasts its errmsg and leaves the area from the earlier answer in place.
        BusinessAreaCallback(vm).onReceiveResponse("", json<SFCBusinessAreaResponse>("{\"errno\":1,\"errmsg\":\"bad\"}"))
        idle()
        assertEquals("north", vm.businessAreaData().value)
        assertEquals("bad", ShadowToast.getTextOfLatestToast())

        SfcOrderListCallback(vm, 0).onReceiveResponse("", json<SFCOrderResponse>("{\"errno\":0,\"data\":[{}]}"))
        idle()
        // Index 0 selects the list that is read back here.
        assertEquals(1, vm.orderListData(0).value!!.data!!.size)
        // BusinessOrderListCallback writes to the same index-0 list, and errno 3 sets it to null.
        BusinessOrderListCallback(vm, 0).onReceiveResponse("", json<SFCOrderResponse>("{\"errno\":3}"))
        idle()
        assertNull(vm.orderListData(0).value)

        val results = mutableListOf<Boolean>()
        // A response maps to true and an error to false, both reported without idling.
        CheckStriveOrderCallback { results.add(it) }.onReceiveResponse("", BaseNetResponse(0, null))
        CheckStriveOrderCallback { results.add(it) }.onReceiveError("", BaseNetResponse(-1, "x"))
        assertEquals(listOf(true, false), results)
    }
}
