/*
 * Every accessor here returns AppContext.get() at call time, and nothing is cached. ContextHolder
 * keeps a single instance behind a private constructor.
 */
package com.didi.sdk.foundation.tools

import android.content.Context
import com.didi.sdk.tools.utils.ktx.AppContext

/**
 * The application context (see AppContext).
 */
class ContextHolder private constructor() {
    val context: Context
        get() = AppContext.get()

    companion object {
        private val INSTANCE = ContextHolder()

        fun getInstance(): ContextHolder = INSTANCE

        fun getContext(): Context = AppContext.get()
    }
}

object AppContextProvider {
    @JvmStatic
    fun getContext(): Context = AppContext.get()
}
