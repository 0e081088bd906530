package com.peltelin.driver.order_serving

import com.didi.sdk.business.api.ToastManager

/** What the order pages reach the app's UI services through (toasts). */
val router: ToastManager
    get() = ToastManager.getInstance()
