package com.didichuxing.upgrade.util;

import android.os.Environment;

public class StorageUtil {
    /** Whether the data partition has at least size bytes free. */
    public static boolean hasEnoughSpace(long size) {
        return Environment.getDataDirectory().getUsableSpace() >= size;
    }
}
