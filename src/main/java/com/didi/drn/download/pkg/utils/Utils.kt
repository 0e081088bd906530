/*
 * File, crypto and threading helpers for the bundle download links, rooted at the DRNBundles
 * folder under filesDir. The decrypt and unzip helpers catch their own errors, log them through
 * DownloadLog and answer false, while md5 lets read errors escape to its caller.
 */
package com.didi.drn.download.pkg.utils

import android.content.Context
import android.util.Log
import com.didi.drn.download.pkg.TAG
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext
import java.io.File
import java.io.InputStream
import java.security.MessageDigest
import java.util.zip.ZipInputStream
import javax.crypto.Cipher
import javax.crypto.CipherInputStream
import javax.crypto.spec.SecretKeySpec

object BundleUtils {
    fun getDRNBundlesPath(context: Context): String = File(context.filesDir, "DRNBundles").absolutePath
}

object DispatcherUtils {
    /** Bundle work runs one job at a time, since the links share the temp folder. */
    private val serial: CoroutineDispatcher by lazy {
        @Suppress("OPT_IN_USAGE")
        Dispatchers.IO.limitedParallelism(1)
    }

    fun dispatcher(): CoroutineContext = serial
}

object DownloadLog {
    fun log(msg: String) { Log.d(TAG, msg) }
    fun d(msg: String) { Log.d(TAG, msg) }
    fun i(msg: String) { Log.i(TAG, msg) }
    fun e(msg: String) { Log.e(TAG, msg) }
}

object FileDeleteUtils {
    /**
     * Removes a single file or a whole folder tree; the result is false if something could not be
     * deleted.
     */
    fun delete(path: String): Boolean = File(path).deleteRecursively()
}

object FileHelper {
    fun delete(path: String): Boolean = FileDeleteUtils.delete(path)

    fun md5(file: File): String = file.inputStream().use { input ->
        val digest = MessageDigest.getInstance("MD5")
        val buf = ByteArray(8192)
        while (true) {
            val n = input.read(buf)
            if (n < 0) break
            digest.update(buf, 0, n)
        }
        // Each byte becomes two lowercase hex digits, -1 giving ff, so the digest is 32 characters
        // long.
        digest.digest().joinToString("") { "%02x".format(it) }
    }

    fun checkMd5(dir: String, fileName: String, md5: String): Boolean {
        val file = File(dir, fileName)
        // A missing file or an empty expected md5 fails without hashing, and the comparison
        // ignores case, so an upper-case expected value still matches.
        return file.isFile && md5.isNotEmpty() && md5(file).equals(md5, ignoreCase = true)
    }
}

/** AES (ECB, PKCS5) with the bundle key; the packager encrypts bundle zips with the same key. */
object AesUtils {
    var key: ByteArray = "drn-bundle-key16".toByteArray()

    /**
     * Bytes are decrypted as the returned stream is read, and closing it also closes input.
     */
    fun decryptStream(input: InputStream): InputStream =
        CipherInputStream(input, Cipher.getInstance("AES/ECB/PKCS5Padding").apply {
            init(Cipher.DECRYPT_MODE, SecretKeySpec(key, "AES"))
        })

    fun decrypt(src: File, dst: File): Boolean = decrypt({ src.inputStream() }, dst)

    /** Decrypts what open gives into dst; on a failure dst is removed and false returned. */
    fun decrypt(open: () -> InputStream, dst: File): Boolean = try {
        dst.parentFile?.mkdirs()
        // The nested use calls close the output file, then the cipher stream, then the source,
        // even when copying throws.
        open().use { input -> decryptStream(input).use { out -> dst.outputStream().use { out.copyTo(it) } } }
        true
    } catch (e: Exception) {
        DownloadLog.e("decrypt failed: $e")
        dst.delete()
        false
    }
}

object FileUtils {
    /**
     * Example: srcDir DRNBundles/, srcName a.zip, dstDir tmp and dstName a.zip read the asset
     * DRNBundles/a.zip into filesDir/tmp/a.zip; srcDir is joined by plain concatenation, so it
     * needs its trailing slash.
     */
    object FileComparator {
        /**
         * Decrypts the asset <srcDir><srcName> into <filesDir>/<dstDir><dstName>.
         */
        fun decrypt(context: Context, srcDir: String, srcName: String, dstDir: String, dstName: String): Boolean =
            AesUtils.decrypt({ context.assets.open(srcDir + srcName) }, File(File(context.filesDir, dstDir), dstName))
    }
}

/** Unzips zipPath into destDir; false if the file is missing or not a zip with entries. */
fun unzipFile(zipPath: String, destDir: String): Boolean {
    val root = File(destDir)
    return try {
        var entries = 0
        ZipInputStream(File(zipPath).inputStream().buffered()).use { zip ->
            while (true) {
                val entry = zip.nextEntry ?: break
                val out = File(root, entry.name)
                // An entry that resolves outside destDir, such as ../x, stops the unzip with
                // false; files already written are left in place.
                if (!out.canonicalPath.startsWith(root.canonicalPath)) return false
                if (entry.isDirectory) {
                    out.mkdirs()
                } else {
                    out.parentFile?.mkdirs()
                    out.outputStream().use { zip.copyTo(it) }
                }
                entries++
            }
        }
        // An archive with no entries returns false even though nothing threw.
        entries > 0
    } catch (e: Exception) {
        DownloadLog.e("unzip failed: $e")
        false
    }
}
