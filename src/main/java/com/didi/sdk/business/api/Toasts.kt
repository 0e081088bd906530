package com.didi.sdk.business.api

/** The app's toasts, for Kotlin callers. */
fun getToastManager(): ToastManager = ToastManager.getInstance()
