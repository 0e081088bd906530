package com.didi.onehybrid

import android.content.Context
import com.didichuxing.afanty.config.util.CommonUtil

/** The hybrid layer's engine: holds the checker deciding which pages may use the JS bridges. */
class FusionEngine private constructor() {

    fun interface UrlChecker {
        fun isAllowed(context: Context, url: String): Boolean
    }

    /** By default the domain white list of the web pages the app trusts. */
    private var urlChecker: UrlChecker = UrlChecker { _, url -> CommonUtil.isAllowedUrl(url) }

    fun getUrlChecker(): UrlChecker = urlChecker

    companion object {
        private val instance = FusionEngine()

        @JvmStatic
        fun getInstance(): FusionEngine = instance
    }
}
