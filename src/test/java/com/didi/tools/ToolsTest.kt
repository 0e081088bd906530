/*
 * Checks three tool helpers: JvmtiConfig as the key-value store behind the jvmti switch,
 * CoverageCodec's serialize, compress and Base64 paths for a set of class names, and the native
 * library filters that pick an ABI folder and recognize lib entries in an archive.
 */
package com.didi.tools

import com.didi.tools.jvmti.common.JvmtiConfig
import com.didi.tools.jvmti.libcoverage.codec.CoverageCodec
import com.didi.tools.ultron.loader.AbiMatcher
import com.didi.tools.ultron.loader.LibEntryFilter
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.ByteArrayInputStream
import java.io.ObjectInputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipException

@RunWith(RobolectricTestRunner::class)
class ToolsTest {

    @Test
    fun jvmtiConfigStoresAndClears() {
        // isJvmtiEnabled is static yet sees the flag stored through this instance.
        val config = JvmtiConfig.getInstance(RuntimeEnvironment.getApplication())
        config.putBoolean(JvmtiConfig.KEY_ENABLE_JVMTI, true)
        config.putString(JvmtiConfig.KEY_BUILD_VERSION, "1.2")
        assertTrue(JvmtiConfig.isJvmtiEnabled())
        // Putting an empty string removes the key rather than storing it.
        config.putString(JvmtiConfig.KEY_BUILD_VERSION, "")
        assertFalse(config.contains(JvmtiConfig.KEY_BUILD_VERSION))
        // clear also drops the enable flag, so later tests see jvmti off.
        config.clear()
        assertFalse(JvmtiConfig.isJvmtiEnabled())
    }

    @Test
    fun coverageCodecRoundTripAndGarbage() {
        val set = hashSetOf("a.B", "c.D")
        // Compressing and then decompressing returns the Java-serialized bytes, which read back as
        // an equal HashSet.
        val bytes = CoverageCodec.decompress(CoverageCodec.compress(CoverageCodec.serialize(set)))
        assertEquals(set, ObjectInputStream(ByteArrayInputStream(bytes)).readObject())
        // Flag 0 is Base64.DEFAULT.
        assertArrayEquals(CoverageCodec.serialize(set), android.util.Base64.decode(CoverageCodec.serializeToBase64(set), 0))
        try {
            // Bytes that are not compressed data must raise ZipException; returning normally fails
            // through the AssertionError.
            CoverageCodec.decompress("garbage".toByteArray())
            throw AssertionError("no ZipException")
        } catch (expected: ZipException) {
        }
    }

    @Test
    fun nativeLibEntries() {
        val match = AbiMatcher(arrayOf("arm64-v8a", "armeabi-v7a"))
        // The matcher returns the ABI of a lib/<abi>/ path when that ABI is in its list, otherwise
        // null.
        assertEquals("armeabi-v7a", match("lib/armeabi-v7a/libx.so"))
        assertNull(match("lib/x86/libx.so"))
        assertTrue(LibEntryFilter.isLibEntry(ZipEntry("lib/arm64-v8a/libx.so")))
        // Only entries under lib/ count, not a .so file stored elsewhere.
        assertFalse(LibEntryFilter.isLibEntry(ZipEntry("assets/lib.so")))
    }
}
