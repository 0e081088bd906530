/*
 * Checks that checkRecordAudio passes only when the RECORD_AUDIO permission is granted and its
 * app-op mode is MODE_ALLOWED. The test moves through three states: no permission, permission with
 * the op ignored, and both allowed. PermissionGuideManager's guide flag starts enabled and is off
 * after the passing check.
 */
package com.didi.map.sdk.assistant

import android.Manifest
import android.app.AppOpsManager
import android.content.Context
import android.os.Binder
import com.didi.map.sdk.assistant.permission.PermissionGuideManager
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AudioPermissionHelperTest {

    @Test
    fun recordAudioNeedsPermissionAndAppOps() {
        val app = RuntimeEnvironment.getApplication()
        val helper = AudioPermissionHelper(app)
        // No permission granted yet, so the check fails.
        assertFalse(helper.checkRecordAudio())
        assertTrue(PermissionGuideManager.getInstance(app).isGuideEnabled)

        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val appOps = app.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        // With the permission granted but the op set to ignored, the check still fails.
        // Binder.getCallingUid gives this process's uid here.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_RECORD_AUDIO, Binder.getCallingUid(), app.packageName, AppOpsManager.MODE_IGNORED)
        assertFalse(helper.checkRecordAudio())

        shadowOf(appOps).setMode(AppOpsManager.OPSTR_RECORD_AUDIO, Binder.getCallingUid(), app.packageName, AppOpsManager.MODE_ALLOWED)
        assertTrue(helper.checkRecordAudio())
        // After a passing check, the shared guide manager for the application reports the guide as
        // disabled.
        assertFalse(PermissionGuideManager.getInstance(app).isGuideEnabled)
    }
}
