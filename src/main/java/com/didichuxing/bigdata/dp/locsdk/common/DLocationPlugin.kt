/*
 * Defines the contract for location providers that are registered under string aliases, with a
 * lookup that falls back to the default-alias provider. The lifecycle and listener methods have
 * default bodies that only write a log line naming the provider's alias, so an implementation
 * overrides just what it supports. The alias is read back at runtime from the class's own
 * ServiceProvider annotation.
 */
package com.didichuxing.bigdata.dp.locsdk.common

import com.didichuxing.bigdata.dp.locsdk.common.log.LogHelper
import com.didichuxing.foundation.spi.ServiceLoader
import com.didichuxing.foundation.spi.annotation.ServiceProvider

/**
 * 定位插件 定位提供商的实现将实现此接口
 * */
interface DLocationPlugin {

    companion object {
        const val ALIAS_DIDI_BD = "alias_didi_bd"
        const val ALIAS_DIDI_RTK = "alias_didi_rtk"
        const val ALIAS_DIDI_FLP = "alias_didi_flp"
        const val ALIAS_DIDI_VDR = "alias_didi_vdr"
        const val ALIAS_DIDI_WIFI = "alias_didi_wifi"
        const val ALIAS_NLP = "alias_nlp"
        const val ALIAS_GPS = "alias_gps"
        const val ALIAS_DEFAULT = "alias_default"

        /**
         * 别名
         * */
        @Retention(AnnotationRetention.RUNTIME)
        annotation class Alias(val values: Array<String>)

        /****
         * 获取定位插件，找不到该别名的插件时使用默认插件
         */
        @Alias([ALIAS_DEFAULT, ALIAS_GPS, ALIAS_NLP, ALIAS_DIDI_VDR, ALIAS_DIDI_FLP, ALIAS_DIDI_RTK, ALIAS_DIDI_BD, ALIAS_DIDI_WIFI])
        fun getDLocationPlugin(alias: String): DLocationPlugin {
            /**
             * If no provider is registered under the given alias, get() yields null and the
             * default alias is loaded instead. For example, an unregistered alias_didi_rtk
             * resolves to the default plugin.
             */
            return ServiceLoader.load(DLocationPlugin::class.java, alias).get()
                ?: ServiceLoader.load(DLocationPlugin::class.java, ALIAS_DEFAULT)
                    .get()
        }
    }

    /****服务提供商*/
    val serviceProvider: ServiceProvider?
        get() {
            // This is null when the implementing class has no ServiceProvider annotation, and the
            // log lines then print "null" as the alias.
            return this.javaClass.getAnnotation(ServiceProvider::class.java)
        }


    /****开启插件*/
    fun start() {
        LogHelper.forceLogBamai("${serviceProvider?.alias} start")
    }

    /****停止插件获取定位*/
    fun stop() {
        LogHelper.forceLogBamai("${serviceProvider?.alias} stop")
    }

    /****重启插件*/
    fun reStart() {
        LogHelper.forceLogBamai("${serviceProvider?.alias} reStart")
    }


    /**
     * 设置定位数据回调
     *
     * @param locationListener 定位数据回调
     */
    fun setLocationListener(locationListener: DLocationListener) {
        LogHelper.forceLogBamai("${serviceProvider?.alias} setLocationListener ${locationListener::class.java.name}")
    }

    /***
     * 移除定位数据回调
     */
    fun removeLocationListener(locationListener: DLocationListener) {
        LogHelper.forceLogBamai("${serviceProvider?.alias} removeLocationListener ${locationListener::class.java.name}")
    }

    /***
     * 插件销毁
     */
    fun destroy() {
        LogHelper.forceLogBamai("${serviceProvider?.alias} destroy")
    }

}
