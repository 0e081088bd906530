/*
 * Numeric result codes of the bundle download chain; create() simply returns the code.
 */
package com.didi.drn.download.pkg

enum class BundleDownloadState(val code: Int) {
    Success(0),
    DownloadFailed(1),
    MD5CheckFailed(2),
    UnzipFailed(3),
    DecryptFailed(4),
    InstallFailed(5);

    fun create(): Int = code
}
