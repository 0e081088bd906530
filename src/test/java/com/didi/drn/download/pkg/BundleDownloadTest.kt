/*
 * Runs BundleDownloadManager against MockWebServer and asset bundles, checking the state code for
 * each outcome. A zip with a matching checksum is installed at name/version under the bundles
 * path, a wrong checksum or a non-zip body fails, and a missing asset fails decryption. The last
 * test checks what DRNContainer answers for members an implementation leaves out.
 */
package com.didi.drn.download.pkg

import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import com.didi.drn.business.delegate.DRNBusinessDelegate
import com.didi.drn.container.DRNContainer
import com.didi.drn.datamodel.DRNInstanceInfo
import com.didi.drn.datamodel.DRNInstanceState
import com.didi.drn.download.pkg.model.AssetBundleModel
import com.didi.drn.download.pkg.model.DownloadModel
import com.didi.drn.download.pkg.utils.FileHelper
import com.facebook.react.ReactHost
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okio.Buffer
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

@RunWith(RobolectricTestRunner::class)
class BundleDownloadTest {
    private val ctx: Context = RuntimeEnvironment.getApplication()

    /**
     * Builds a one-entry zip in memory. use closes the ZipOutputStream, which writes the zip's
     * central directory, before toByteArray reads the bytes.
     */
    private fun zip(): ByteArray = ByteArrayOutputStream().also { bytes ->
        ZipOutputStream(bytes).use { it.putNextEntry(ZipEntry("meta.json")); it.write("{\"name\":\"home\"}".toByteArray()) }
    }.toByteArray()

    /**
     * Serves body once from a fresh server, downloads it with the given md5 and returns only the
     * result's state code. use shuts the server down even on return.
     */
    private fun download(body: ByteArray, md5: String): Int {
        MockWebServer().use { server ->
            server.enqueue(MockResponse().setBody(Buffer().write(body)))
            val model = DownloadModel().apply { name = "home"; version = "1.0"; url = server.url("/home.zip").toString(); this.md5 = md5 }
            return runBlocking { BundleDownloadManager.download(ctx, model).await() }.state
        }
    }

    /**
     * The expected checksum comes from FileHelper.md5 over a temp file of the bytes, so it has
     * whatever form that helper produces.
     */
    private fun md5(bytes: ByteArray) = File.createTempFile("zip", ".zip").apply { writeBytes(bytes) }.let { FileHelper.md5(it) }

    @Test
    fun downloadsChecksAndInstallsABundle() {
        val zip = zip()
        assertEquals(BundleDownloadState.Success.code, download(zip, md5(zip)))
        assertTrue(File(BundleDownloadManager.getDRNBundlesPath(ctx), "home/1.0/meta.json").isFile)
    }

    @Test
    fun wrongMd5AndBadZipFail() {
        // Each case fails one check. A valid zip with a wrong checksum reports MD5CheckFailed,
        // while junk with its own correct checksum gets past that check and reports UnzipFailed.
        assertEquals(BundleDownloadState.MD5CheckFailed.code, download(zip(), "0123"))
        val junk = "not a zip".toByteArray()
        assertEquals(BundleDownloadState.UnzipFailed.code, download(junk, md5(junk)))
    }

    @Test
    fun assetBundleIsDecryptedAndInstalledAndAMissingOneFails() {
        val ok = runBlocking { BundleDownloadManager.handleAssetBundle(ctx, AssetBundleModel("home", "1.0", "home.zip")).await() }
        assertEquals(BundleDownloadState.Success.code, ok.state)
        // An asset name that is not found is reported as DecryptFailed.
        val result = runBlocking { BundleDownloadManager.handleAssetBundle(ctx, AssetBundleModel("home", "1.0", "none.zip")).await() }
        assertEquals(BundleDownloadState.DecryptFailed.code, result.state)
    }

    @Test
    fun containerDefaults() {
        val container = object : DRNContainer {
            override fun attachReactNative(reactHost: ReactHost) {}
            override fun getReactHost(): ReactHost? = null
            override fun getDelegate(): DRNBusinessDelegate? = null
            override fun setDelegate(delegate: DRNBusinessDelegate) {}
            override fun getContainerState() = 0
            override fun setContainerState(state: Int) {}
            override fun fetchArguments(drnInstanceInfo: DRNInstanceInfo, args: JSONObject?) {}
        }
        // Members the object does not override must still answer: UNKNOWN engine state, an empty
        // performance result and a null surface.
        assertEquals(DRNInstanceState.UNKNOWN, container.getCurEngineState())
        assertTrue(container.onPerformanceItem("render", 5).isEmpty())
        assertNull(container.createSurface(ctx, android.widget.FrameLayout(ctx) as ViewGroup, "m", null as Bundle?, 0))
    }
}
