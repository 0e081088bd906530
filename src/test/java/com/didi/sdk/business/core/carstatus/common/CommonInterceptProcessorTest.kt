/*
 * Submits intercept models of several types to the car status manager, where submit's return value
 * tells whether a model was handled. Type 2 with dialog info shows a dialog, type 4 opens the
 * interrupt URL, type 5 runs face verification and answers the callback, and type 7 is handled.
 * Type 6, and type 1 without dialog info, are not handled. model() builds a model with only a type
 * and an interrupt URL.
 */
package com.didi.sdk.business.core.carstatus.common

import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.business.api.FaceVerifyServer
import com.didi.sdk.business.core.carstatus.api.CarStatusManager
import com.didi.sdk.business.core.carstatus.api.interfaces.IDiFaceVerifyResultCallback
import com.didi.sdk.business.core.carstatus.api.model.CarStatusModel
import com.didi.sdk.business.core.carstatus.api.model.InterceptModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class CommonInterceptProcessorTest {
    /**
     * The started URL intent is read from this activity's shadow.
     */
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    private fun model(type: Int) = InterceptModel().apply {
        this.type = type
        otherData = InterceptModel.OtherData().apply { interruptUrl = "https://example.test/stop" }
    }

    @Test
    fun interceptTypeDispatch() {
        val dialogModel = model(2).apply { dialogInfo = DialogServiceProvider.DialogInfo().apply { title = "Offline" } }
        assertTrue(CarStatusManager.getInstance().submit(CarStatusModel.Builder().build(dialogModel)))
        // Handling sets windowStyle 1 on the model's own dialogInfo, which is why the test can
        // read it back after submit.
        assertEquals(1, dialogModel.dialogInfo!!.windowStyle)
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing)
        // a dialog type without dialogInfo is not handled
        assertFalse(CarStatusManager.getInstance().submit(CarStatusModel.Builder().build(model(1))))

        assertTrue(CarStatusManager.getInstance().submit(CarStatusModel.Builder().build(model(4))))
        // nextStartedActivity pops the intent started for type 4, whose data must be the interrupt
        // URL.
        assertEquals("https://example.test/stop", shadowOf(activity).nextStartedActivity.dataString)

        assertTrue(CarStatusManager.getInstance().submit(CarStatusModel.Builder().build(model(7))))
        assertFalse(CarStatusManager.getInstance().submit(CarStatusModel.Builder().build(model(6))))
    }

    @Test
    fun faceVerificationDefaultsBizCodeAndAnswersTheCallback() {
        // verified is static state that makes the verifier succeed, and it is set back to false at
        // the end.
        FaceVerifyServer.verified = true
        val results = mutableListOf<Boolean>()
        val built = CarStatusModel.Builder().setFaceVerifyCallback(object : IDiFaceVerifyResultCallback {
            override fun onResult(success: Boolean) {
                results.add(success)
            }
        }).build(model(5))
        assertTrue(CarStatusManager.getInstance().submit(built))
        // The model sets no biz code, so the verification request carries 80000.
        assertEquals(80000, FaceVerifyServer.lastRequest.bizCode)
        // results is checked straight after submit without waiting, so the callback must have run
        // before submit returned.
        assertEquals(listOf(true), results)
        FaceVerifyServer.verified = false
    }
}
