/*
 * Looks up stored speech resource records for text-to-speech and assistant types, and queues a
 * download when a record's file is missing on disk. One shared lazy instance is used, and init
 * sets up the preference store and starts the downloader that both load methods then call.
 */
package com.didi.speech.res

import android.content.Context
import com.didi.speech.res.download.SpeechResDownloadManager
import com.didi.speech.res.store.AssistantRes
import com.didi.speech.res.store.SpeechResSP
import com.didi.speech.res.store.TTSRes
import speechlog.SpeechLogger
import java.io.File

class SpeechResManager private constructor() {

    private lateinit var appContext: Context

    fun init(context: Context) {
        appContext = context.applicationContext
        SpeechLogger.setEnabled(true)
        SpeechResSP.getInstance().init(context)
        SpeechLogger.log("speech res init")


        // The preference store is set up before the downloader is initialized and started.
        SpeechResDownloadManager.getInstance().init(context)
        SpeechResDownloadManager.getInstance().start()
    }

    fun loadTTSRes(resType: String, needDownload: Boolean = true): TTSRes {
        val start = System.currentTimeMillis()
        val res = SpeechResSP.getInstance().getTTSRes(resType)
        // A record whose path has no file counts as not downloaded, yet it is still returned.
        val downloaded = File(res.path).exists()
        // The download is only requested, not awaited, so the caller may get a path that does not
        // exist yet.
        if (!downloaded && needDownload) {
            SpeechResDownloadManager.getInstance().download(resType)
        }
        val end = System.currentTimeMillis()
        SpeechLogger.log("$resType: get tts res cost:${end - start}")
        return res
    }


    fun loadAssistantRes(resType: String, needDownload: Boolean = true): AssistantRes {
        val start = System.currentTimeMillis()
        val res = SpeechResSP.getInstance().getAssistantRes(resType)
        val downloaded = File(res.path).exists()
        if (!downloaded && needDownload) {
            SpeechResDownloadManager.getInstance().download(resType)
        }
        val end = System.currentTimeMillis()
        SpeechLogger.log("$resType: get assistant res cost:${end - start}")
        return res
    }

    companion object {
        /**
         * Created on first access; Kotlin's default lazy is synchronized, so concurrent first
         * calls share one instance.
         */
        val instance: SpeechResManager by lazy { SpeechResManager() }
    }
}
