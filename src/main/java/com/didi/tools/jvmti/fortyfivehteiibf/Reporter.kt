/*
 * Sends an event as a key plus a map of attributes.
 */
package com.didi.tools.jvmti.fortyfivehteiibf

interface Reporter {
    fun report(key: String, info: Map<String, Any>)
}
