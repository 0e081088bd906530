package com.didichuxing.ui.core.action

import org.json.JSONObject

/**
 * 底部页面更新操作
 */
class BottomBarAction(private val mJSON: JSONObject?) : ComponentAction(mJSON)
