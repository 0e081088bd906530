package com.didi.sdk.business.core.sfc.home.model.event

/**
 * 滚动到最顶部事件
 */
class GoTopEvent
