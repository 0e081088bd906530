/*
 * Checks when a device qualifies for JVMTI and how the logcat logger filters by level.
 * versionCheck passes for 30 to 35 with the device's ABI and fails for 36 to 40 or for mips;
 * permissionCheck also needs the enable flag from JvmtiConfig and fails for a model on its blocked
 * list, and the config is cleared at the end.
 */
package com.didi.tools.jvmti

import android.os.Build
import android.util.Log
import com.didi.tools.jvmti.common.JvmtiConfig
import com.didi.tools.jvmti.common.JvmtiLogger
import com.didi.tools.jvmti.fortyfivedljns.permissionCheck
import com.didi.tools.jvmti.fortyfivedljns.versionCheck
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class JvmtiTest {
    @Test
    fun deviceEligibility() {
        val ctx = RuntimeEnvironment.getApplication()
        // Using the device's own primary ABI leaves only the numeric range or a foreign ABI to
        // decide the checks.
        val abi = Build.SUPPORTED_ABIS[0]
        assertTrue(versionCheck(30, 35, abi))
        assertFalse(versionCheck(36, 40, abi))
        assertFalse(versionCheck(30, 35, "mips"))
        val config = JvmtiConfig.getInstance(ctx)
        config.putBoolean(JvmtiConfig.KEY_ENABLE_JVMTI, true)
        assertTrue(permissionCheck(30, 35, abi, ctx))
        // Listing the current model in the disabled set blocks it even with the flag on.
        config.putStringSet(JvmtiConfig.KEY_DISABLE_PHONE_MODEL, setOf(Build.MODEL))
        assertFalse(permissionCheck(30, 35, abi, ctx))
        config.clear()
    }

    @Test
    fun loggerWritesLogcatAtOrAboveItsLevel() {
        ShadowLog.clear()
        // A logger set to INFO drops debug messages but writes errors, with their throwable, to
        // logcat.
        val logger = JvmtiLogger.LogcatLogger(Log.INFO)
        logger.debug("t", "quiet")
        logger.error("t", "load failed", IllegalStateException("x"))
        val logs = ShadowLog.getLogsForTag("t")
        assertEquals(listOf("load failed"), logs.map { it.msg })
        assertTrue(logs[0].throwable is IllegalStateException)
    }
}
