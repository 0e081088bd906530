package com.didi.sdk.tools.widgets.loading

import android.app.ProgressDialog
import android.content.Context

/** A loading dialog: a spinner over the screen. LoadingDialogFactory implementations build it. */
@Suppress("DEPRECATION")
open class LoadingDialog(context: Context) : ProgressDialog(context)
