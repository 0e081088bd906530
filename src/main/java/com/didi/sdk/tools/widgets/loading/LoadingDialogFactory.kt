/*
 * Lets callers get a LoadingDialog for a Context, choosing whether dimming is enabled.
 */
package com.didi.sdk.tools.widgets.loading

import android.content.Context

public interface LoadingDialogFactory {
    public fun create(context: Context, dimEnable: Boolean): LoadingDialog
}
