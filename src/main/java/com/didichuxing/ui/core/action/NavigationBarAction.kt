package com.didichuxing.ui.core.action

import org.json.JSONObject

/**
 * 底部tab更新操作
 */
class NavigationBarAction(private val mJSON: JSONObject?) : ComponentAction(mJSON)
