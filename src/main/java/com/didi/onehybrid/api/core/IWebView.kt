package com.didi.onehybrid.api.core

import android.view.View

/** A web view the fusion layer hands out; view is the Android view to add to a layout. */
interface IWebView {
    val view: View
}
