package com.didi.drn.download.pkg

/**
 * 日志 debug 关键字
 */
internal const val TAG = "DRN-Bundle-Download"
