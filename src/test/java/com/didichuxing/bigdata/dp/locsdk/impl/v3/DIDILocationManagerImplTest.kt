/*
 * Drives the location manager singleton under Robolectric by feeding simulated GPS locations
 * through the shadowed system LocationManager and idling the main looper so that posted work runs.
 * setUp clears INSTANCE and the nav listener, refreshes Utils state, grants fine-location
 * permission and enables GPS, and only then calls getInstance, so each test starts from a new
 * manager. Recorder only collects delivered locations and error codes, and assertions read those
 * lists after the looper has idled. The tests cover the listener lifecycle, one-shot and
 * navigation requests, degrade-mode recovery, fusion routing, state flags, locked configuration
 * while running, and reverse-geo storage.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.SystemClock
import org.robolectric.RuntimeEnvironment
import com.didichuxing.bigdata.dp.locsdk.Config
import com.didichuxing.bigdata.dp.locsdk.DIDILocation
import com.didichuxing.bigdata.dp.locsdk.DIDILocationListener
import com.didichuxing.bigdata.dp.locsdk.DIDILocationUpdateOption
import com.didichuxing.bigdata.dp.locsdk.ErrInfo
import com.didichuxing.bigdata.dp.locsdk.Utils
import com.didichuxing.bigdata.dp.locsdk.recover.LocRecoveryManager
import com.sdk.poibase.model.reversegeo.ReverseGeoResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class DIDILocationManagerImplTest {
    private val app: Context = RuntimeEnvironment.getApplication()
    private lateinit var manager: DIDILocationManagerImpl

    private class Recorder : DIDILocationListener {
        val fixes = ArrayList<DIDILocation>()
        val errors = ArrayList<Int>()
        override fun onLocationChanged(location: DIDILocation) { fixes.add(location) }
        override fun onLocationError(errNo: Int, errInfo: ErrInfo) { errors.add(errNo) }
        override fun onStatusUpdate(name: String, status: Int, desc: String) {}
    }

    @Before
    fun setUp() {
        // Clearing the static singleton makes getInstance build a new manager, instead of
        // returning one that an earlier test left running.
        DIDILocationManagerImpl.INSTANCE = null
        Config.navListener = null
        Utils.refreshState()
        // Granted permission and an enabled GPS provider are the baseline state;
        // statusAndPermissionFlags later denies the permission to watch the flags change.
        shadowOf(app as android.app.Application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val lm = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(lm).setLocationEnabled(true)
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        manager = DIDILocationManagerImpl.getInstance(app)
    }

    private fun feedFix(lat: Double, lng: Double) {
        // Advances the clock 1500 ms before each location, so consecutive locations carry
        // distinct, spaced timestamps taken after the sleep.
        SystemClock.sleep(1500)
        val loc = Location(LocationManager.GPS_PROVIDER).apply {
            latitude = lat; longitude = lng; accuracy = 5f; time = System.currentTimeMillis()
            elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        }
        // simulateLocation hands the location to registered system listeners. Idling the main
        // looper then runs whatever the manager posted, so Recorder holds the result before the
        // caller asserts.
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).simulateLocation(loc)
        ShadowLooper.idleMainLooper()
    }

    /**
     * Starts from the manager's own update option and overrides only businessKey, so a test can
     * pass a valid key, an empty string or null.
     */
    private fun option(key: String?) = manager.getUpdateOption().apply { businessKey = key }

    @Test
    fun requestThenFixReachesListenerAndLastRemovalStops() {
        val l = Recorder()
        // 0 means the request was accepted; isRunning is checked only after the looper idles.
        assertEquals(0, manager.requestLocationUpdates(l, option("biz")))
        ShadowLooper.idleMainLooper()
        assertTrue(manager.isRunning)
        feedFix(39.9, 116.4)
        assertEquals(1, l.fixes.size)
        assertEquals(116.4, l.fixes[0].longitude, 1e-9)
        assertEquals(116.4, manager.lastLocation.longitude, 1e-9)
        // Removing the only listener stops the engine, which shows as isRunning turning false once
        // the looper has run.
        manager.removeLocationListener(l)
        ShadowLooper.idleMainLooper()
        assertFalse(manager.isRunning)
    }

    @Test
    fun recoveryReRegistersCollectedListenersInDegradeMode() {
        val l = Recorder()
        manager.requestLocationUpdates(l, option("biz"))
        ShadowLooper.idleMainLooper()
        // Recovery stops the engine at once and keeps the listeners. The 1000 argument delays the
        // restart, so isRunning stays false until the looper is idled for a full second.
        manager.recoverWithStrategy(LocRecoveryManager.RecoveryStrategy.DEGRADE, "test", 1000)
        assertFalse(manager.isRunning)
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS)
        // After the delay the same Recorder is registered again in degrade mode, as the next
        // location reaching it shows.
        assertTrue(manager.isRunning && manager.mIsInDegrade)
        feedFix(39.9, 116.4)
        assertEquals(1, l.fixes.size)
        // Releasing the listeners on the looper leaves none, so the engine stops.
        manager.releaseListenersAsync()
        ShadowLooper.idleMainLooper()
        assertFalse(manager.isRunning)
    }

    @Test
    fun emptyBusinessKeyGivesMinusOneThenError202() {
        val l = Recorder()
        // An empty key and a null key are both refused with -1. Each refusal also queues a 202
        // error, which reaches the listener only after the looper runs, giving exactly two
        // entries.
        assertEquals(-1, manager.requestLocationUpdates(l, option("")))
        assertEquals(-1, manager.registerListener(l, null))
        ShadowLooper.idleMainLooper()
        assertEquals(listOf(ErrInfo.ERR_CODE_202, ErrInfo.ERR_CODE_202), l.errors)
        assertFalse(manager.isRunning)
    }

    @Test
    fun registerListenerGetsOneFixOnly() {
        val l = Recorder()
        // With a non-empty key, registerListener is one-shot: the first location is delivered, the
        // second is not, and the engine stops without a remove call.
        assertEquals(0, manager.registerListener(l, "once"))
        ShadowLooper.idleMainLooper()
        feedFix(39.9, 116.4)
        feedFix(39.91, 116.41)
        assertEquals(1, l.fixes.size)
        assertFalse(manager.isRunning)
    }

    @Test
    fun navLocateDeliversAndStopRemoves() {
        val l = Recorder()
        // startNavLocate also refuses an empty key with -1 before the valid call succeeds.
        assertEquals(-1, manager.startNavLocate(l, ""))
        assertEquals(0, manager.startNavLocate(l, "nav"))
        ShadowLooper.idleMainLooper()
        feedFix(39.9, 116.4)
        assertEquals(1, l.fixes.size)
        manager.stopNavLocate()
        ShadowLooper.idleMainLooper()
        // stopNavLocate clears Config.navListener, so the later location is not delivered and the
        // count stays at 1.
        assertNull(Config.navListener)
        feedFix(39.91, 116.41)
        assertEquals(1, l.fixes.size)
    }

    @Test
    fun withFlpOnFixesGoThroughFusionEngine() {
        val l = Recorder()
        manager.requestLocationUpdates(l, option("biz"))
        ShadowLooper.idleMainLooper()
        // Fusion is turned on after the request starts, so only locations fed from here are routed
        // through it. The finally block turns it off and stops the manager so that later tests do
        // not inherit either.
        Config.setUseFlp(true)
        try {
            feedFix(39.9, 116.4)
            // Blocks until an empty task submitted to getExecutor2 has run, giving work queued
            // there by the first location a chance to finish before the second arrives.
            com.didi.flp.v3.SingleThreadScheduler.getExecutor2().submit {}.get()
            feedFix(39.9, 116.4)
            val latch = java.util.concurrent.CountDownLatch(1)
            // The latch waits on the eskf dispatcher in the same way. Idling the main looper
            // afterwards delivers the fused result, whose source is "flp".
            com.didi.flp.v3.eskfWorkThreadDispatcher.post(Runnable { latch.countDown() })
            latch.await(5, java.util.concurrent.TimeUnit.SECONDS)
            ShadowLooper.idleMainLooper()
            assertEquals("flp", l.fixes.last().source)
        } finally {
            Config.setUseFlp(false)
            manager.stopAndCollectListeners()
        }
    }

    @Test
    fun statusAndPermissionFlags() {
        // While the permission is granted, bit 9 of permissionFlags and bit 5 of statusFlags are
        // clear. Denying it and calling refreshState sets both bits and bit 1 of statusCode, and
        // isGpsEnabled turns false.
        assertEquals(0, manager.permissionFlags and (1 shl 9))
        assertEquals(0, manager.statusFlags and (1 shl 5))
        assertTrue(manager.isGpsEnabled)
        shadowOf(app as android.app.Application).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        Utils.refreshState()
        assertEquals(1 shl 9, manager.permissionFlags and (1 shl 9))
        assertEquals(1 shl 5, manager.statusFlags and (1 shl 5))
        assertEquals(2, manager.statusCode and 2)
        assertFalse(manager.isGpsEnabled)
    }

    @Test
    fun configurationIsIgnoredWhileRunning() {
        manager.setStrategyLevel(0)
        assertEquals(0, Utils.getStrategyLevel())
        // setBusinessKey stores the passed string as the saved app version, as the next assertion
        // reads back.
        manager.setBusinessKey("7.1.0")
        assertEquals("7.1.0", Utils.getSavedAppVersion(app))
        assertEquals("4.0.2.81-partner", manager.version)
        manager.requestLocationUpdates(Recorder(), option("biz"))
        ShadowLooper.idleMainLooper()
        // While a request is running, both setters are ignored: the level stays 0 and the
        // permission strategy keeps LOCATE_IF_APP_PERMISSON_ALLOWED.
        manager.setStrategyLevel(1)
        manager.setLocatePermissionStrategy(Config.LocatePermissonStrategy.LOCATE_INGORE_PERMISSION)
        assertEquals(0, Utils.getStrategyLevel())
        assertEquals(Config.LocatePermissonStrategy.LOCATE_IF_APP_PERMISSON_ALLOWED, Config.locatePermissionStrategy)
        manager.stopAndCollectListeners()
        // Resets the level directly through Utils because the value is shared beyond this test.
        Utils.setStrategyLevel(1)
    }

    @Test
    fun reverseGeoIsStoredAndReadBack() {
        val result = ReverseGeoResult()
        manager.reportReverseGeoResult(result, "uuid-1")
        // assertSame proves the manager returns the very object that was reported, not an equal
        // copy.
        assertSame(result, manager.reverseGeoResult)
    }
}
