/*
 * Installs native libraries through WorkManager. installTarget queues a download worker as unique
 * work named after the library, waits for it, then tells each registered listener whether it
 * succeeded. The worker fetches the URL into the ultron folder under filesDir and checks the MD5
 * when one is given. It reports any failure with an err message. workManager must be set before
 * installTarget is called.
 */
package com.didi.tools.ultron.loader

import android.content.Context
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.didi.tools.ultron.loader.model.SoInstallTarget
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.security.MessageDigest

/**
 * Downloads native libraries into <filesDir>/ultron/ as unique WorkManager work (named after the
 * library), then waits for that work.
 */
object SoInstaller {

    lateinit var workManager: WorkManager

    suspend fun installTarget(target: SoInstallTarget) {
        val request = OneTimeWorkRequest.Builder(SoDownloadWorker::class.java)
            .setInputData(Data.Builder().putString("name", target.name).putString("url", target.url)
                .putString("md5", target.md5).build())
            .build()
        // KEEP drops this request while unfinished work with the same name exists.
        workManager.enqueueUniqueWork(target.name, ExistingWorkPolicy.KEEP, request)
        val success = try {
            WorkInstallWaiter(target.name).await().isSuccess
        } catch (e: RuntimeException) {
            Logger.error("install ${target.name}: ${e.message}")
            false
        }
        // The loop runs over a copy of the listener list, so listeners that change the list during
        // callbacks don't disturb it. A failed wait, or one that threw, reports false.
        UltronInitializer.downloadListeners.toList().forEach { it.onInstalled(target.name, success) }
    }

    fun libDir(context: Context) = File(context.filesDir, "ultron")

    private object Logger {
        fun error(msg: String) = android.util.Log.e("Ultron", msg)
    }

    class SoDownloadWorker(context: Context, params: WorkerParameters) : Worker(context, params) {
        override fun doWork(): Result {
            val name = inputData.getString("name") ?: return fail("no name")
            val url = inputData.getString("url") ?: return fail("no url")
            val md5 = inputData.getString("md5").orEmpty()
            val file = File(libDir(applicationContext), name)
            return try {
                file.parentFile?.mkdirs()
                OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { response ->
                    val body = response.body()
                    // This return leaves doWork itself, since use is inline, and the response is
                    // still closed.
                    if (!response.isSuccessful || body == null) return fail("http ${response.code()}")
                    file.outputStream().use { body.byteStream().copyTo(it) }
                }
                // The whole file is hashed to lowercase hex, two digits per byte, e.g. byte 0x0a
                // gives "0a". The comparison ignores case, and an empty md5 skips the check.
                val digest = MessageDigest.getInstance("MD5").digest(file.readBytes()).joinToString("") { "%02x".format(it) }
                if (md5.isNotEmpty() && !digest.equals(md5, true)) {
                    file.delete()
                    fail("md5 mismatch")
                } else {
                    Result.success()
                }
            } catch (e: Exception) {
                fail(e.toString())
            }
        }

        private fun fail(err: String) = Result.failure(Data.Builder().putString("err", err).build())
    }
}
