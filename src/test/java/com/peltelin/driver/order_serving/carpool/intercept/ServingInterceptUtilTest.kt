/*
 * Runs ServingInterceptUtil.doIntercept on a fresh activity, with order o1 cached and a stub
 * router that records resumed order ids. A type-5 model with a verified face resumes o1, keeps the
 * activity open and sets ServingManager to serving. An unverified face finishes the activity, and
 * a null model does neither. resumed is kept across run() calls within the test, so its size is
 * checked cumulatively.
 */
package com.peltelin.driver.order_serving.carpool.intercept

import android.app.Activity
import com.didi.sdk.business.api.FaceVerifyServer
import com.didi.sdk.business.api.serving.ServingManager
import com.didi.sdk.business.api.serving.ServingOrderService
import com.didi.sdk.business.core.carstatus.api.model.InterceptModel
import com.peltelin.driver.order_serving.serving.model.NOrderInfo
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ServingInterceptUtilTest {

    private val resumed = mutableListOf<String>()

    @After
    fun tearDown() {
        FaceVerifyServer.verified = false
        OrderCache.getInstance().setOrderInfo(null)
    }

    /**
     * Each run caches o1 with status 2 again and installs a fresh recording router before the
     * intercept is applied.
     */
    private fun run(verified: Boolean, model: InterceptModel?): Activity {
        OrderCache.getInstance().setOrderInfo(NOrderInfo().apply { mOrderId = "o1"; mStatus = 2 })
        ServingOrderService.getInstance().setRouter(object : ServingOrderService.Router {
            override fun resumeOrder(orderId: String) { resumed.add(orderId) }
        })
        // FaceVerifyServer.verified decides the outcome; tearDown sets it back to false, along
        // with the cached order.
        FaceVerifyServer.verified = verified
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        ServingInterceptUtil.doIntercept(activity, model)
        return activity
    }

    /**
     * A type-5 model with an empty otherData object.
     */
    private fun faceModel() = InterceptModel().apply { type = 5; otherData = InterceptModel.OtherData() }

    @Test
    fun faceSuccessResumesServingFailureFinishes() {
        val ok = run(true, faceModel())
        assertEquals(listOf("o1"), resumed)
        assertFalse(ok.isFinishing)
        assertTrue(ServingManager.getInstance().isServing())
        val failed = run(false, faceModel())
        assertTrue(failed.isFinishing)
        // The size stays 1 because the failed run resumed nothing.
        assertEquals(1, resumed.size)
        val none = run(true, null)
        assertFalse(none.isFinishing)
        // A null model neither finishes the activity nor resumes the order.
        assertEquals(1, resumed.size)
    }
}
