/*
 * Server envelope; code stays -1 until set, and BundleManager treats 0 as success.
 */
package com.draberio.bundle.manager.repo

class DRNResponse<T> {
    var code: Int = -1
    var msg: String? = null
    var data: T? = null
}
