package com.didichuxing.bigdata.dp.locsdk.common

/**
 * Lane-line data error with code 1, timestamped when constructed.
 */
class FLPLaneLineDataError : DLocationError(errorCode = 1, errorMessage = "车道线数据异常")
