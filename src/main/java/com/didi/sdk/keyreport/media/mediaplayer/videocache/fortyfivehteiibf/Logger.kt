/*
 * Logging contract for the video cache, with warn and error overloads that take an exception,
 * extra text, or a date and a path.
 */
package com.didi.sdk.keyreport.media.mediaplayer.videocache.fortyfivehteiibf

import java.util.Date

interface Logger {
    fun warn(msg: String)
    fun warn(msg: String, e: Exception)
    fun warn(msg: String, add: String)
    fun warn(msg: String, date: Date, path: String)
    fun info(msg: String)
    fun error(msg: String)
    fun error(msg: String, e: Exception)
    fun error(msg: String, e: Throwable)
    fun debug(msg: String)
}
