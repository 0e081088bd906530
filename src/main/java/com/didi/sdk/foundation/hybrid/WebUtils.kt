/*
 * Rewrites H5 page URLs and bridge parameter maps according to remotely delivered rules, and
 * reports URLs when a feature toggle allows it. A lazily created singleton registers a config
 * listener when it is built, and `loadConfig` fills the rule state from two configs whenever that
 * listener fires. `applyUrlRules` picks the URL rule that matches each network URL and passes it
 * to `buildUrl`. `processParams` applies the bridge rules directly to a caller's map, and both
 * paths are gated by flags that stay false until config has loaded.
 */
package com.didi.sdk.foundation.hybrid

import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.webkit.URLUtil
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.didi.sdk.business.api.CityManager
import com.didi.sdk.foundation.hybrid.model.HybridModel
import com.didi.sdk.foundation.hybrid.model.WebParamHandled
import com.didichuxing.apollo.sdk.Apollo
import com.google.gson.Gson
import cn.ReportHelper

class WebUtils private constructor() {

    companion object {
        private const val H5_PRE_LOAD = 0
        private const val H5_HAS_LOAD = 1
        const val DRIVER_H5_PARAMS_REPORT_KEY_CONFIG = "config"

        /**
         * Reports with load type 0. `reportBridgeUrl` uses 1 for the same report.
         */
        @JvmStatic
        fun reportWebUrl(url: String?) {
            report(url, H5_PRE_LOAD)
        }

        @JvmStatic
        fun reportBridgeUrl(url: String?) {
            report(url, H5_HAS_LOAD)
        }

        @JvmStatic
        private fun report(url: String?, loadType: Int) {
            // Reporting needs the toggle to exist and allow it, and the URL to be http or https.
            // Otherwise nothing is parsed or sent.
            val toggle = Apollo.getToggle("hhdriver_h5_common_params_report") ?: return
            if (!toggle.allow() || !URLUtil.isNetworkUrl(url)) {
                return
            }

            val uri = Uri.parse(url)
            val params = HybridModel.buildParams(url)
            ReportHelper.report(loadType, uri.host, uri.path, params)
        }

        @JvmStatic
        fun shouldHandleUris(uris: Array<Uri>?): Boolean {
            // This is false only on Xiaomi devices running API 28 when `uris` is null or empty. On
            // every other device it is true, even for an empty array.
            return (uris != null && uris.isNotEmpty()) || !isXiaomi28()
        }

        private fun isXiaomi28(): Boolean {
            return Build.VERSION_CODES.P == Build.VERSION.SDK_INT && "Xiaomi" == Build.BRAND
        }

        /**
         * Returns `url` unchanged if parsing throws. Otherwise the URL is rebuilt even when both
         * lists are null or empty.
         */
        private fun buildUrl(removeList: List<String>?, addList: List<String>?, url: String?): String? {
            val uri = try {
                Uri.parse(url)
            } catch (throwable: Throwable) {
                return url
            }

            val removeCopy = mutableListOf<String>()
            removeList?.let {
                removeCopy.addAll(it)
            }

            val addCopy = mutableListOf<String>()
            addList?.let {
                addCopy.addAll(it)
            }

            var uriBuilder = uri.buildUpon()
            if (removeCopy.isNotEmpty()) {
                val parameterNames = uri.queryParameterNames
                // The query is cleared and the kept names are appended again, so a name repeated
                // in the query keeps only its first value.
                uriBuilder = uriBuilder.clearQuery()

                for (name in parameterNames) {
                    if (!removeCopy.contains(name)) {
                        uriBuilder.appendQueryParameter(name, uri.getQueryParameter(name))
                    }
                }
            }

            if (addCopy.isNotEmpty()) {
                for (afterName in addCopy.c1()) {
                    // 只补充链接中还没有的参数
                    if (uri.queryParameterNames.none { it == afterName }) {
                        // Only "lat" and "lng" produce a value, and any other name is skipped.
                        val value = when (afterName) {
                            "lat" -> CityManager.getInstance().lat
                            "lng" -> CityManager.getInstance().lng
                            else -> null
                        }

                        value?.let {
                            uriBuilder.appendQueryParameter(afterName, it.toString())
                        }
                    }
                }
            }

            return uriBuilder.build().toString()
        }

        @JvmStatic
        val instance: WebUtils by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { WebUtils() }
    }


    private var isAllow = false
    private var webConfig: String? = null
    private var webRemoveConfig: List<String>? = null
    private var webAddConfig: List<String>? = null
    private var isBridgeAllow = false
    private var bridgeRemoveConfig: List<String>? = null
    private var bridgeAddConfig: List<String>? = null
    private var LocationConfig: List<String>? = listOf("lat", "lng")

    init {
        // In the shown code, `loadConfig` runs only from this listener. Until it fires, both flags
        // stay false and URLs and params pass through unchanged.
        HybridSpiDepsApi.registerListener("hhdriver_h5_params_config", object : HybridSpiDepsApi.ConfigListener {
            override fun onChanged() {
                loadConfig()
            }
        })
    }

    private fun loadConfig() {
        val api = HybridSpiDepsApi
        // A valid config with an experiment enables URL rules and stores its raw JSON. Anything
        // else turns them off but leaves earlier rule values stored.
        api.getConfig("hhdriver_h5_params_config").takeIf { it.isValid }?.experiment?.let {
            isAllow = true
            webConfig = it.getString(DRIVER_H5_PARAMS_REPORT_KEY_CONFIG, "{}") ?: ""
        } ?: let {
            isAllow = false
        }

        api.getConfig("hhdriver_h5_bridge_params").takeIf { it.isValid }?.experiment?.let {
            isBridgeAllow = true
            val config = it.getString(DRIVER_H5_PARAMS_REPORT_KEY_CONFIG, "{}") ?: ""
            parseBridgeConfig(config)
        } ?: let {
            isBridgeAllow = false
        }
    }

    private fun parseBridgeConfig(config: String?) {
        // An empty string keeps the previous bridge lists.
        if (TextUtils.isEmpty(config)) {
            return
        }
        val paramsHandled = Gson().fromJson(config, WebParamHandled::class.java)

        bridgeRemoveConfig = paramsHandled?.removeConfig
        bridgeAddConfig = paramsHandled?.addConfig
    }

    fun applyUrlRules(url: String?): String? {
        if (!isAllow) {
            return url
        }

        if (!URLUtil.isNetworkUrl(url)) {
            return url
        }

        // The rule lists are replaced on every call, so each URL uses only its own match.
        parseWebConfigFor(url)
        return buildUrl(webRemoveConfig, webAddConfig, url)
    }

    private fun parseWebConfigFor(url: String?) {
        val config = matchWebConfig(url)
        if (TextUtils.isEmpty(config)) {
            return
        }
        val paramsHandled = Gson().fromJson(config, WebParamHandled::class.java)

        webRemoveConfig = paramsHandled?.removeConfig
        webAddConfig = paramsHandled?.addConfig
    }

    /**
     * If nothing matches, or the JSON is invalid, `outJson` stays null and the result is the text
     * "null". Gson turns that into null, so both web lists become null.
     */
    private fun matchWebConfig(url: String?): String {
        var outJson: JSONObject? = null
        var parse: Map<String, Any?>? = null
        try {
            parse = JSON.parseObject(webConfig)
        } catch (e: Exception) {
            // 配置不是合法的 JSON 时按无配置处理
        }

        if (parse != null) {
            val uri = Uri.parse(url)
            var key = ""
            // 依次按 authority+path、authority、* 匹配，命中即停止
            for (uriKey in uriKeys(uri)) {
                for (config_key in parse.keys) {
                    if (uriKey == config_key) {
                        key = config_key
                    }
                }
                if (key.isNotEmpty()) {
                    break
                }
            }

            val any = parse[key]
            any?.let {
                // A matched value that is not a JSON object counts as no match.
                if (it is JSONObject) {
                    outJson = it
                }
            }
        }

        return outJson.toString()
    }

    private fun uriKeys(uri: Uri): ArrayList<String?> {
        val list = arrayListOf<String?>()
        list.add("${uri.authority}${uri.path}")
        list.add(uri.authority)
        list.add("*")
        return list
    }

    /**
     * The caller's map is changed in place and returned.
     */
    fun processParams(params: HashMap<String, Any?>) : HashMap<String, Any?> {
        if (!isBridgeAllow) {
            return params
        }

        //将不需要的字段置为默认值
        bridgeRemoveConfig?.forEach {
            // Removed keys stay in the map with a reset value. For example, `speed=3.5` becomes
            // the Int 0, text becomes empty, and any other type becomes null.
            if (params.containsKey(it)) {
                params[it] = when (params[it]) {
                    is Double,
                    is Int,
                    is Float -> 0
                    is String -> ""
                    else -> null
                }
            }
        }

        // Unlike URL rules, lat and lng overwrite existing entries here and are stored as strings.
        bridgeAddConfig?.takeIf { it.isNotEmpty() }?.forEach {
            val value = when (it) {
                "lat" -> CityManager.getInstance().lat
                "lng" -> CityManager.getInstance().lng
                else -> null
            }
            value?.let { location ->
                params[it] = location.toString()
            }
        }

        return params
    }
}
