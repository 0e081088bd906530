/*
 * Exercises the microphone permission model. Each test requests with a permission of a given type,
 * answers the RECORD_AUDIO request, then checks the dialog text, the callback words, the tracked
 * stats events and the model's dialog cache. Tracked events and recorded dialogs are static, so
 * both are cleared before every test.
 */
package com.didi.sdk.foundation.permission.model

import android.Manifest
import android.app.AlertDialog
import android.content.pm.PackageManager
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.PermissionModel.Callback
import com.didi.sdk.business.api.PermissionModel.Permission
import com.didi.sdk.foundation.permission.HHPermissionConstants
import com.didichuxing.omega.sdk.init.OmegaSDK
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class RecordPermissionTest {

    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    private val record = RecordPermissionInstance()
    private val answers = mutableListOf<String>()
    private val callback = object : Callback {
        override fun onGranted(permission: Permission) { answers += "granted ${permission.type()}" }
        override fun onDenied(permission: Permission) { answers += "denied ${permission.type()}" }
    }

    /**
     * Builds a permission whose only trait is its type number, which is enough for the model to
     * pick its dialog.
     */
    private fun type(t: Int) = object : Permission { override fun type() = t }

    @Before
    fun clear() {
        OmegaSDK.clearTrackedEvents()
        ShadowAlertDialog.reset()
    }

    /** The system's answer to the pending microphone request. */
    private fun answer(result: Int) {
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(Manifest.permission.RECORD_AUDIO, request.requestedPermissions.single())
        // Lets the activity accept the next request, as the system does once it has dispatched an
        // answer.
        ReflectionHelpers.setField(activity, "mHasCurrentPermissionsRequest", false)
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(result))
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun deny(t: Int): AlertDialog? {
        ShadowAlertDialog.reset()
        record.request(activity, type(t), callback)
        answer(PackageManager.PERMISSION_DENIED)
        // Returns null when the denial showed no dialog; the reset above keeps an earlier step's
        // dialog from being returned.
        return ShadowAlertDialog.getLatestAlertDialog() as AlertDialog?
    }

    /**
     * Keeps only the model's stats events and renders each as code:value; for example, an event
     * with code 6 and value 2 becomes 6:2.
     */
    private fun stats() = OmegaSDK.getTrackedEvents().filter { it.eventId == RecordPermission.StatsReporter.EVENT }
        .map { "${it.getAttr("code")}:${it.getAttr("value")}" }

    private fun events() = OmegaSDK.getTrackedEvents().map { it.eventId }

    @Test
    fun denialShowsTheTypesDialogReportsItAndCachesIt() {
        val errorCard = deny(0)!!
        assertEquals(HHPermissionConstants.micWindowContent(), shadowOf(errorCard).message)
        assertTrue("kf_home_orderInErrCard_sw" in events())
        // The cache entry's get() returns the very dialog that was shown for type 0.
        assertSame(errorCard, record.dialogCache[0]?.get())

        ShadowLog.clear()
        val trip = deny(2)!!
        assertEquals(HHPermissionConstants.micTripCheckDialogContent(), shadowOf(trip).message)
        // the record config the app started the recorder with keeps recordings 14 days
        val expire = ShadowLog.getLogs().single { it.msg.startsWith(record.getLogTag()) }.msg
        // 14 days in milliseconds: 14 × 24 × 60 × 60 × 1000 = 1,209,600,000.
        assertEquals("RecordPermission: ${14 * 24 * 60 * 60 * 1000L}", expire)

        // One stats event per denial, with a code that differs between type 0 and type 2.
        assertEquals(listOf("6:2", "12:2"), stats())
        assertEquals(listOf("denied 0", "denied 2"), answers)
        assertTrue(record.isHandled(type(0)) && record.isHandled(type(2)))
    }

    @Test
    fun onlineStateAndOtherDenialsShowTheirDialogsOnlyOnlineStateReports() {
        assertEquals(HHPermissionConstants.micStartOffDialogContent(), shadowOf(deny(1)!!).message)
        assertTrue("tech_online_state" in events())
        assertEquals(HHPermissionConstants.micWindowContent(), shadowOf(deny(3)!!).message)
        // Only the type 1 denial adds a stats event; type 3 shows the same text as type 0 but
        // reports nothing.
        assertEquals(listOf("7:2"), stats())
        assertSame(ShadowAlertDialog.getLatestAlertDialog(), record.dialogCache[3]?.get())
    }

    @Test
    fun denialOnAFinishingPageShowsNothingAndReportsNotShown() {
        val shown = deny(0)
        activity.finish()
        // Invokes the denial handler directly on the finished activity, without a new system
        // request.
        RecordPermissionDenied(record, type(0), callback, activity)()
        // The second report keeps code 6 but carries value 0 instead of 2.
        assertEquals(listOf("6:2", "6:0"), stats())
        // kf_home_orderInErrCard_sw is tracked only for the first denial.
        assertEquals(1, events().count { it == "kf_home_orderInErrCard_sw" })
        // The cached dialog from the first denial is not replaced, while the callback still hears
        // both denials.
        assertSame(shown, record.dialogCache[0]?.get())
        assertEquals(listOf("denied 0", "denied 0"), answers)
    }

    @Test
    fun grantCallsBackWithoutAnyDialog() {
        record.request(activity, type(2), callback)
        answer(PackageManager.PERMISSION_GRANTED)
        assertEquals(listOf("granted 2"), answers)
        assertTrue(record.isHandled(type(2)))
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
        assertEquals(emptyList<String>(), stats())
        // A grant adds no cache entry for its type.
        assertFalse(record.dialogCache.containsKey(2))
    }
}
