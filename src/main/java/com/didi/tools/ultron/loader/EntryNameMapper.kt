/*
 * Maps a zip entry to its stored path name, returned unchanged.
 */
package com.didi.tools.ultron.loader

import java.util.zip.ZipEntry

object EntryNameMapper {
    fun toEntryName(entry: ZipEntry): String {
        return entry.name
    }
}
