package com.didichuxing.bigdata.dp.locsdk.common

/**
 * 定位附加数据的标记接口
 * */
interface DLocationExtra
