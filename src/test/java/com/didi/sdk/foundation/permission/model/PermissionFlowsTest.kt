/*
 * Drives permission models against a Robolectric FragmentActivity. A model makes its request, the
 * test answers the last system request itself, then presses buttons on the latest alert dialog. A
 * list of callback answers records what each model reported and in which order, across four ways
 * of handling a denial.
 */
package com.didi.sdk.foundation.permission.model

import android.Manifest
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.Looper
import android.provider.Settings
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.PermissionServiceProvider.Permission
import com.didi.sdk.business.api.PermissionServiceProvider.RequestCallback
import com.didi.sdk.foundation.permission.HHPermissionConstants
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class PermissionFlowsTest {

    /**
     * A fresh, fully set-up activity for each test instance; every request and dialog below hangs
     * off it.
     */
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    private val answers = mutableListOf<String>()
    /**
     * Records only the kind of answer, not the permission, so each test compares plain word lists.
     */
    private val callback = object : RequestCallback {
        override fun onGranted(permission: Permission) { answers += "granted" }
        override fun onDenied(permission: Permission) { answers += "denied" }
    }

    private fun answer(@Suppress("UNUSED_PARAMETER") code: Int, result: Int) {
        // The answer goes to whatever the activity asked for last, so the request code and
        // permissions are taken from that request.
        val request = shadowOf(activity).lastRequestedPermission
        // Granting in the application shadow makes later permission checks see the grant, as a
        // real grant would.
        if (result == PackageManager.PERMISSION_GRANTED) shadowOf(activity.application).grantPermissions(*request.requestedPermissions)
        // as the system would on dispatching the answer: the activity may ask again
        ReflectionHelpers.setField(activity, "mHasCurrentPermissionsRequest", false)
        // Every requested permission gets the same result; for example, two permissions answered
        // with DENIED give an array of two DENIED values.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size) { result })
        // Dialogs and callbacks posted by the models only run once the main looper is drained.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun dialog() = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog

    private fun click(which: Int) {
        dialog().getButton(which).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun calendarDenialAsksBeforeReportingIt() {
        val permission = CalendarPermission.getInstance().getDefault()
        assertEquals(7, permission.getRequestCode())
        CalendarPermission.getInstance().requestPermission(activity, permission, callback)
        assertEquals(Manifest.permission.WRITE_CALENDAR, shadowOf(activity).lastRequestedPermission.requestedPermissions.single())
        answer(7, PackageManager.PERMISSION_DENIED)
        // The denial is held back while the dialog is up; pressing its negative button is what
        // reports it.
        assertEquals(emptyList<String>(), answers)
        click(DialogInterface.BUTTON_NEGATIVE)
        assertEquals(listOf("denied"), answers)

        // The same permission object can be requested again after a denial, and a grant is
        // reported at once.
        CalendarPermission.getInstance().requestPermission(activity, permission, callback)
        answer(7, PackageManager.PERMISSION_GRANTED)
        assertEquals(listOf("denied", "granted"), answers)
    }

    @Test
    fun cameraDenialOffersTheSettingsPage() {
        CameraPermission.get().requestPermission(activity, CameraPermission.get().getOnFaceVerify(), callback)
        answer(3, PackageManager.PERMISSION_DENIED)
        click(DialogInterface.BUTTON_POSITIVE)
        // The positive button opens the system's app-details settings page, and nothing is
        // reported to the callback.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).nextStartedActivity.action)
        assertEquals(emptyList<String>(), answers)
    }

    @Test
    fun phoneStateDenialReportsThenAsksAgain() {
        val phone = PhoneInfoPermission.get()
        phone.requestPermission(activity, phone.getOnH5Take(), callback)
        answer(6, PackageManager.PERMISSION_DENIED)
        assertEquals(listOf("denied"), answers)
        // The denial is reported right away, and READ_PHONE_STATE stays the last permission
        // requested.
        shadowOf(activity).lastRequestedPermission.let { assertEquals(Manifest.permission.READ_PHONE_STATE, it.requestedPermissions.single()) }
        // The dialog's positive button issues the request again, and the next answer grants it.
        click(DialogInterface.BUTTON_POSITIVE)
        answer(6, PackageManager.PERMISSION_GRANTED)
        assertEquals(listOf("denied", "granted"), answers)
    }

    @Test
    fun storageDenialShowsTheGoOpenDialogAndGrantShowsNone() {
        val sd = SdCardPermission.get()
        sd.requestPermission(activity, sd.getOnH5TakePic(), callback)
        answer(5, PackageManager.PERMISSION_DENIED)
        assertEquals(listOf("denied"), answers)
        assertEquals(HHPermissionConstants.sdcardDialogContent(), shadowOf(dialog()).message)

        // Clears the recorded dialogs so the check below only sees dialogs from the grant path.
        ShadowAlertDialog.reset()
        sd.requestPermission(activity, sd.getOnScanQrCode(), callback)
        answer(5, PackageManager.PERMISSION_GRANTED)
        assertEquals(listOf("denied", "granted"), answers)
        assertNull(ShadowAlertDialog.getLatestAlertDialog()?.takeIf { it.isShowing })
    }
}
