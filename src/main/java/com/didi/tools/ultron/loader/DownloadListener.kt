package com.didi.tools.ultron.loader

/** Told when a library install finishes. */
interface DownloadListener {
    fun onInstalled(name: String, success: Boolean)
}
