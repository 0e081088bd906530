/*
 * Compile-time constants for the hybrid layer: cache and size limits, pool and retry caps,
 * registry names, string error codes, parameter keys, a JavaScript metrics template and event
 * names.
 */
package com.didi.onehybrid.business

/**
 * Evaluates to 157,286,400 (150 MiB), which is below Int.MAX_VALUE, so the multiplication cannot
 * overflow.
 */
const val MAX_DIR_LEN: Long = 150 * 1024 * 1024
const val CACHE_ENTRY_LIMIT = 11
const val BUILD_DATE = 202206
const val CACHE_DIR = "fusioncache"
const val USER_AGENT = "FusionKit/2.0.0"
const val POOL_CAPACITY = 5
const val RETRY_LIMIT = 3

const val WEB_DELEGATE_NAME = "webDelegate"
const val WEB_ASSEMBLER = "webAssembler"
const val WHITE_CHECKER = "whiteChecker"

/**
 * These error codes are Strings, unlike the Int ERROR_CODE_UNKNOWN at the end, so any comparison
 * must use the matching type.
 */
const val ERROR_CODE_NO_INTERFACE = "401"
const val ERROR_CODE_NO_MODULE = "402"
const val ERROR_CODE_CALLBACK = "403"
const val ERROR_CODE_INVALID_ARGUMENTS = "400"

const val PARAM_VALUE_KEY = "param_value"
const val PATH_KEY = "path"

/**
 * Template for String.format with eight %s slots, filled in order; the first, webviewLoadTime,
 * goes in unquoted and so must be a JavaScript value such as a number, while the other seven land
 * inside single quotes.
 */
const val FKMETRICS_SCRIPT = "javascript:(function () { \n" +
        "                             window.FKMetrics={}; \n" +
        "                              window.FKMetrics.webviewLoadTime = %s;\n" +
        "                               window.FKMetrics.behavior_id='%s'; \n" +
        "                               window.FKMetrics.launch_state='%s'; \n" +
        "                               window.FKMetrics.net_state='%s'; \n" +
        "                               window.FKMetrics.brand='%s'; \n" +
        "                               window.FKMetrics.async_load='%s'; \n" +
        "                               window.FKMetrics.login_state='%s'; \n" +
        "                               window.FKMetrics.prior_start_web='%s'; \n" +
        "                              })();"
const val PARAM_KEY = "param_key"
const val PARAM_NAME = "param"
const val RATIO_ZERO: Float = 0.0f
const val SAMPLE_RATE: Float = 0.1f

const val FROM = "from"

const val SOURCE_PARAM_NAME = "fusion_source"
const val NET_CODE = 2
const val CACHE = "cache"
const val OFFLINE = "offline"
const val NET_TYPE = "net"

const val FUSION_WEB_PERFORMANCE_EVENT = "tech_fusion_web_performace"


const val DEBUG_MONITOR_ENABLE_KEY = "webview_debug_monitor_enable"
/**
 * ENABLED_VALUE and VALUE_ZERO are Strings while VALUE_ONE is an Int, so each only equals values
 * of its own type.
 */
const val ENABLED_VALUE = "1"
const val VALUE_ONE = 1
const val VALUE_ZERO = "0"

/**
 * 一级
 */
const val LEVEL_ONE = 1

/**
 * 二级
 */
const val LEVEL_TWO = 2

/**
 * 四级
 */
const val LEVEL_FOUR = 4

const val CORS_ALLOW_ORIGIN_HEADER = "Access-Control-Allow-Origin"
/**
 * 敏感词拦截器上报
 * */
const val URL_SENSITIVE_PARAM_NAME = "fusion_url_sensitive_param"
const val OFFLINE_EVENT_NAME = "fusion_offline_event"
const val OFFLINE_EVENT_TYPE_KEY = "fusion_offline_event_type"
const val OMEGA_EVENT_SENSITIVE_PARAM_MONITOR = "tech_sensitive_param_monitor"

const val MODE_ZERO = 0
const val MODE_ONE = 1
const val ERROR_CODE_UNKNOWN = 10023
