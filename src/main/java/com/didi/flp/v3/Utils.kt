/*
 * Keeps the path as a mutable static that Java reads and writes through @JvmStatic accessors.
 */
package com.didi.flp.v3

object Utils {
    /**
     * 最近一次下载成功的星历文件路径，未下载时为空
     */
    @JvmStatic
    var sLastSuccessEphemerisFilePath: String = ""
}
