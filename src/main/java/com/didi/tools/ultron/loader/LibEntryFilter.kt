/*
 * Keeps zip entries whose names start with lib plus the platform file separator.
 */
package com.didi.tools.ultron.loader

import java.io.File
import java.util.zip.ZipEntry

object LibEntryFilter {
    fun isLibEntry(entry: ZipEntry): Boolean {
        return entry.name.startsWith("lib" + File.separatorChar)
    }
}
