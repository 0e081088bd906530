package com.didi.sdk.business.view

import androidx.fragment.app.FragmentActivity

/** The base of the app's plain pages, with their page config. */
open class BaseRawActivity : FragmentActivity() {

    var baseConfig: Config? = null

    class Config private constructor(val hasTitle: Boolean) {
        class Builder {
            private var hasTitle = false

            fun setHasTitle(hasTitle: Boolean): Builder {
                this.hasTitle = hasTitle
                return this
            }

            fun build(): Config = Config(hasTitle)
        }
    }
}
