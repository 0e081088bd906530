/*
 * Runs the broad-order and permission init helpers against the Robolectric application and reads
 * back the configs they register. It then checks that the permission SDK's state callback copies
 * the current value from OnlineStateServiceProvider into PermissionOnlineState each time it fires.
 */
package com.peltelin.driver.app.third

import android.app.Application
import com.didi.sdk.business.api.OnlineStateServiceProvider
import com.didi.sdk.business.api.PermissionSdk
import com.didi.sdk.business.core.broadorder.api.BroadOrderManager
import com.didi.sdk.business.core.carstatus.api.PermissionOnlineState
import com.peltelin.driver.app.third.broadorder.BroadOrderInitHelper
import com.peltelin.driver.app.third.fortyfiveextqh.PermissionInitHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The init helpers that hand on to the car-status and broad-order parts. */
@RunWith(RobolectricTestRunner::class)
class CarStatusHelpersTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    @Test
    fun broadOrderManagerGetsTheApp() {
        BroadOrderInitHelper.init(app)
        assertSame(app, BroadOrderManager.getInstance().config!!.app)
    }

    @Test
    fun permissionSdkCallbackHandsTheCurrentOnlineStateOn() {
        PermissionInitHelper.init(app)
        val config = PermissionSdk.getInstance().config
        assertSame(app, config.app)
        // The permission config is registered with type 2.
        assertEquals(2, config.type)
        // The state is set to 1 and then 0, and each onStateChanged copies the latest value. This
        // shows the callback reads the provider when it fires, not once at init.
        OnlineStateServiceProvider.setOnlineState(1)
        PermissionSdk.getInstance().onStateChanged()
        assertEquals(1, PermissionOnlineState.getInstance().onlineState)
        OnlineStateServiceProvider.setOnlineState(0)
        PermissionSdk.getInstance().onStateChanged()
        assertEquals(0, PermissionOnlineState.getInstance().onlineState)
    }
}
