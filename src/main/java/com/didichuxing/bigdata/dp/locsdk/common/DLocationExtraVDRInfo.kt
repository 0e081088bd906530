package com.didichuxing.bigdata.dp.locsdk.common

/**
 * VDR 附加数据：坡度（0 出隧道，1 进隧道）与低置信度（0 高，1 低）状态
 */
class DLocationExtraVDRInfo(val slopeStatus: Int?, val lowConfidenceStatus: Int?) : DLocationExtra
