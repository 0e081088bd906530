/*
 * Runs the upgrade downloader against a MockWebServer, records each UpgradeCallback event as a
 * string, and checks the event order for a good download, an MD5 mismatch and an HTTP error. run
 * serves one response, starts the download with the server URL and the expected hash, and waits
 * for a terminal event. The last test checks that abnormal-data reports land in OmegaSDK's tracked
 * events.
 */
package com.didichuxing.upgrade

import android.content.Intent
import com.didichuxing.omega.sdk.init.OmegaSDK
import com.didichuxing.upgrade.fortyfivehteiibf.AbnormalReporter
import com.didichuxing.upgrade.fortyfivenovnblek.UpgradeCallback
import com.didichuxing.upgrade.fortyfivenovnblek.UpgradeDownloader
import com.didichuxing.upgrade.model.DownloadConfig
import com.didichuxing.upgrade.model.UpgradeInfo
import com.peltelin.driver.test.idleUntil
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.security.MessageDigest

@RunWith(RobolectricTestRunner::class)
class UpgradeTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Callbacks that carry no outcome are ignored. onFailed appends its code so the tests can tell
     * failure reasons apart.
     */
    private fun run(md5: String, events: MutableList<String>, response: MockResponse = MockResponse().setBody("apk-bytes")) {
        MockWebServer().use { server ->
            server.enqueue(response)
            val config = DownloadConfig().apply { url = server.url("/app.apk").toString(); apkMd5 = md5; fullPackage = true }
            UpgradeDownloader.getInstance().startDownload(app, config, object : UpgradeCallback {
                override fun onStart() { events += "start" }
                override fun onProgress(percent: Int) {}
                override fun onComplete() { events += "complete" }
                override fun onError(code: Int, message: String?) { events += "error" }
                override fun onVerify() { events += "verify" }
                override fun onSuccess(file: File) { events += "success" }
                override fun onFailed(code: Int) { events += "failed$code" }
                override fun onUpgradeResult(success: Boolean, upgradeRet: UpgradeInfo?) {}
                override fun onRetry(reasonCode: Int) {}
            })
            // The use block closes the server when it ends, so the wait for success, failure or
            // error has to happen inside it.
            idleUntil { events.any { it == "success" || it.startsWith("failed") || it == "error" } }
        }
    }

    @Test
    fun downloadsVerifiesAndInstalls() {
        // Lowercase hex MD5 of the served body, two digits per byte, so verification passes.
        val md5 = MessageDigest.getInstance("MD5").digest("apk-bytes".toByteArray()).joinToString("") { "%02x".format(it) }
        val events = ArrayList<String>()
        run(md5, events)
        assertEquals(listOf("start", "complete", "verify", "success"), events)
        // After a successful verify, the downloader starts an ACTION_VIEW activity with the APK
        // MIME type.
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("application/vnd.android.package-archive", intent.type)
    }

    @Test
    fun badMd5Fails() {
        val events = ArrayList<String>()
        run("0000", events)
        // With a hash that does not match the body, the download is reported as failed with code
        // 7.
        assertTrue(events.contains("failed7"))
        events.clear()
        run("0000", events, MockResponse().setResponseCode(404))
        // A 404 goes from start straight to error, so complete and verify never run.
        assertEquals(listOf("start", "error"), events)
    }

    @Test
    fun abnormalDataGoesToOmegaByReflection() {
        OmegaSDK.clearTrackedEvents()
        AbnormalReporter.reportSwitchAbnormalData()
        AbnormalReporter.reportAbnormalData(UpgradeInfo().apply { taskId = "t1" }, "log1")
        val events = OmegaSDK.getTrackedEvents()
        // Each report adds one event tagged by api_type. The second event, built from an
        // UpgradeInfo, also carries its task id.
        assertEquals(listOf("switch", "v2"), events.map { it.getAttr("api_type") })
        assertEquals("tech_upgrade_abnormal_data", events[1].eventId)
        assertEquals("t1", events[1].getAttr("task_id"))
    }
}
