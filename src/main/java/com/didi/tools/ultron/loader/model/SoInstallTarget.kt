package com.didi.tools.ultron.loader.model

/** A native library to fetch: its name (file name), where to download it, and its md5. */
data class SoInstallTarget(val name: String, val url: String, val md5: String = "")
