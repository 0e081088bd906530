/*
 * Mutable location from a plugin, with extras stored one per class and keyed by each extra's
 * runtime class name.
 */
package com.didichuxing.bigdata.dp.locsdk.common

/**
 * 插件输出的定位结果，附加数据按类名存放
 */
class DLocation {
    var longitude: Double = 0.0
    var latitude: Double = 0.0
    var altitude: Double = 0.0
    var accuracy: Float = 0f
    var bearing: Float = 0f
    var speed: Float = 0f
    var time: Long = 0L
    var provider: String = ""
    val dLocationExtraMap: MutableMap<String, DLocationExtra> = HashMap()

    @Suppress("UNCHECKED_CAST")
    fun <T : DLocationExtra> getDLocationExtra(clazz: Class<T>): T? = dLocationExtraMap[clazz.name] as? T

    fun putDLocationExtra(extra: DLocationExtra) {
        // A second extra of the same class replaces the first. getDLocationExtra returns null when
        // none is stored.
        dLocationExtraMap[extra.javaClass.name] = extra
    }
}
