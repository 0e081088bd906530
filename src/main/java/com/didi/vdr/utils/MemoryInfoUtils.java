/*
 * Reports memory figures in bytes: the VM heap from Runtime, the native heap from Debug, and the
 * raw text of /proc/meminfo.
 */
package com.didi.vdr.utils;

import android.os.Debug;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * 系统与应用内存信息
 */
public class MemoryInfoUtils {
    public static String getMemInfo() {
        try {
            // Reads the whole file as unparsed UTF-8 text; any I/O or runtime failure, such as a
            // missing file, gives "".
            return new String(Files.readAllBytes(Paths.get("/proc/meminfo")), StandardCharsets.UTF_8);
        } catch (IOException | RuntimeException e) {
            return "";
        }
    }

    /**
     * This is the most the VM heap may grow to, whereas totalMemory is what the heap has claimed
     * so far.
     */
    public static long getVmHeapLimit() {
        return Runtime.getRuntime().maxMemory();
    }

    public static long getTotalVmHeap() {
        return Runtime.getRuntime().totalMemory();
    }

    public static long getFreeVmHeap() {
        return Runtime.getRuntime().freeMemory();
    }

    public static long getUsedVmHeap() {
        // Used is total minus free, so 64 MB claimed with 16 MB free gives 48 MB.
        return getTotalVmHeap() - getFreeVmHeap();
    }

    public static long getNativeHeapSize() {
        return Debug.getNativeHeapSize();
    }

    public static long getNativeHeapAllocatedSize() {
        return Debug.getNativeHeapAllocatedSize();
    }

    public static long getNativeHeapFreeSize() {
        return Debug.getNativeHeapFreeSize();
    }
}
