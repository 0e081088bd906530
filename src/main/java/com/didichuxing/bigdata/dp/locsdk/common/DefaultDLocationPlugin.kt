package com.didichuxing.bigdata.dp.locsdk.common

import com.didichuxing.foundation.spi.annotation.ServiceProvider

/****
 * 默认定位插件
 */
@ServiceProvider(DLocationPlugin::class, alias = DLocationPlugin.ALIAS_DEFAULT)
class DefaultDLocationPlugin :DLocationPlugin
