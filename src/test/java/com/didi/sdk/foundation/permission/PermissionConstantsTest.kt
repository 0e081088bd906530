/*
 * Checks, under Robolectric, that the permission text getters return exactly the strings the app
 * resources give, so a changed resource id or format argument shows up here.
 */
package com.didi.sdk.foundation.permission

import com.didi.sdk.business.api.BusinessAppInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PermissionConstantsTest {

    private val res = RuntimeEnvironment.getApplication().resources

    @Test
    fun gettersGiveTheResourceTextsWithTheAppName() {
        assertEquals(res.getString(R.string.hh_mic_permission_tips_dialog_title), HHPermissionConstants.micDialogTitle())
        // The background-location card text is a format string, and the getter must fill it with
        // BusinessAppInfo's app name to match.
        assertEquals(res.getString(R.string.hh_loc_background_permission_tips_card_content, BusinessAppInfo.instance().appName()),
            HHPermissionConstants.locBackgroundCardContent())
        assertEquals(res.getString(R.string.kf_loc_toggle_tips_dialog_content_for_mode_gps_only),
            KFPermissionConstants.getLocationToggleGpsOnlyDialogContent())
    }
}
