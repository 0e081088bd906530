/*
 * Holds shared string constants: the parts of a drn routing scheme, the base bundle names, and the
 * keys for timing and tracking events such as engine acquisition, bundle request and load, render,
 * page view and FCP. Several event keys have a separate display-name constant ending in _NAME.
 */
package com.didi.drn.util

object Const {

    /**
     * Scheme, host and the two paths are kept as separate parts, not as one URI; the fragment path
     * is the page path followed by /fragment.
     */
    const val SCHEME_DRN = "drn"
    const val SCHEME_DRN_PATH = "/page"
    const val SCHEME_DRN_FRAGMENT_PATH = "/page/fragment"
    const val SCHEME_DRN_HOST = "router"

    const val CONST_IS_FATAL = "isFatal"

    const val CONST_BASE_BUNDLE_NAME = "drn-base"
    const val CONST_BASE_BUNDLE_PREFIX = "drn_base"
    const val PAGE_QUIT = "drn_page_quit"
    const val PAGE_QUIT_NAME = "页面退出"

    const val GET_ENGINE_START = "getEngineStart"
    const val GET_ENGINE_END = "getEngineEnd"

    const val OPEN_PAGE_START = "openPageStart"
    const val BIZ_BUNDLE_REQUEST_START = "bizBundleRequestStart"
    const val BIZ_BUNDLE_REQUEST_END = "bizBundleRequestEnd"

    const val BIZ_BUNDLE_LOAD_START = "bizBundleLoadStart"
    const val BIZ_BUNDLE_LOAD_END = "bizBundleLoadEnd"
    const val BASE_BUNDLE_LOAD_START = "baseBundleLoadStart"
    const val BASE_BUNDLE_LOAD_END = "baseBundleLoadEnd"

    const val RENDER_START = "renderStart"
    const val RENDER_FINISH = "renderFinish"
    const val PAGE_VIEW = "pageView"
    const val PAGE_VIEW_NAME = "页面访问"

    const val FCP = "FCP"
    const val PAGE_FCP_NAME = "FCP"

    const val PAGE_FCP = "page_fcp"

    const val TRACK_END = "end"

    const val BUNDLE_DOWNLOAD_BASE = "drn_bundle_download_base"
    const val BUNDLE_LOAD_BASE = "drn_bundle_load_base"
    const val BUNDLE_FETCH_BIZ = "drn_bundle_fetch_biz"
    const val BUNDLE_DOWNLOAD_BIZ = "drn_bundle_download_biz"
    const val BUNDLE_LOAD_BIZ = "drn_bundle_load_biz"

    const val BUNDLE_DOWNLOAD_BASE_NAME = "Base Bundle 下载"
    /**
     * This has the same display text as BUNDLE_DOWNLOAD_BIZ_NAME, so only the key, not the name,
     * tells a biz fetch apart from a biz download.
     */
    const val BUNDLE_FETCH_BIZ_NAME = "Biz Bundle 下载"
    const val BUNDLE_DOWNLOAD_BIZ_NAME = "Biz Bundle 下载"
    const val BUNDLE_LOAD_BASE_NAME = "Base Bundle 加载"
    const val BUNDLE_LOAD_BIZ_NAME = "Biz Bundle 加载"
}
