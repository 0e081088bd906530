/*
 * Forwards each Logger call to PoiBaseLog at the matching level, under a tag that init builds once
 * from a fixed prefix plus the constructor's tag. Overloads taking an exception append its text,
 * and others fill "{}" placeholders. getLogger returns a new instance on each call.
 */
package com.didi.sdk.keyreport.media.mediaplayer.videocache.fortyfivehteiibf

import com.sdk.poibase.PoiBaseLog
import java.util.Date

class LoggerFactory(tag: String) : Logger {
    private var tagPrefix: String

    override fun warn(msg: String) {
        PoiBaseLog.w(tagPrefix, msg)
    }

    override fun warn(msg: String, e: Exception) {
        PoiBaseLog.w(tagPrefix, "$msg Exception:$e")
    }

    override fun warn(msg: String, add: String) {
        // Replaces every "{}", so "a {} b {}" with "x" gives "a x b x".
        PoiBaseLog.w(tagPrefix, msg.replace("{}", add))
    }

    // Fills the first "{}" with the date and the next one with the path
    override fun warn(msg: String, date: Date, path: String) {
        PoiBaseLog.w(tagPrefix,
                msg.replaceFirst("{}", date.toString()).replaceFirst("{}", path))
    }

    override fun info(msg: String) {
        PoiBaseLog.i(tagPrefix, msg)
    }

    override fun error(msg: String) {
        PoiBaseLog.e(tagPrefix, msg)
    }

    override fun error(msg: String, e: Exception) {
        PoiBaseLog.e(tagPrefix, "$msg Exception:$e")
    }

    override fun error(msg: String, e: Throwable) {
        PoiBaseLog.e(tagPrefix, "$msg Throwable:$e")
    }

    override fun debug(msg: String) {
        PoiBaseLog.d(tagPrefix, msg)
    }

    companion object {
        @JvmStatic
        fun getLogger(tag : String) : LoggerFactory  {
            return LoggerFactory(tag)
        }
    }

    /**
     * Sets tagPrefix at construction, before any log call can read it.
     */
    init {
        tagPrefix = "视频缓存-$tag"
    }
}
