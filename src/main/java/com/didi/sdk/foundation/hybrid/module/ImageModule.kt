/*
 * Takes the base64 part of the page's data, writes it to a file named by the page inside the app's
 * external pictures folder, or inside internal files when that folder is unavailable, and answers
 * errno 0 with the path, or errno 1.
 */
package com.didi.sdk.foundation.hybrid.module

import android.os.Environment
import android.util.Base64
import callback.JsCallback
import com.didi.sdk.foundation.hybrid.view.HybridContainer
import org.json.JSONObject
import java.io.File

/** Saves an image an H5 page hands over as base64 into the app's pictures folder. */
class ImageModule(private val hybridContainer: HybridContainer) {

    fun saveImage(params: JSONObject, callback: JsCallback?) {
        val result = JSONObject()
        val activity = hybridContainer.activity
        // substringAfter returns the whole string when no "base64," is present, so bare base64
        // works too.
        val data = params.optString("data").substringAfter("base64,")
        if (activity == null || data.isEmpty()) {
            callback?.onCallBack(arrayOf(result.put("errno", 1)))
            return
        }
        val dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: activity.filesDir
        val file = File(dir, params.optString("name", "h5_${System.currentTimeMillis()}.png"))
        // A name such as "../x.png" resolves outside dir and gets errno 1.
        if (!file.canonicalPath.startsWith(dir.canonicalPath + File.separator)) {
            callback?.onCallBack(arrayOf(result.put("errno", 1)))
            return
        }
        file.parentFile?.mkdirs()
        file.writeBytes(Base64.decode(data, Base64.DEFAULT))
        callback?.onCallBack(arrayOf(result.put("errno", 0).put("path", file.absolutePath)))
    }
}
