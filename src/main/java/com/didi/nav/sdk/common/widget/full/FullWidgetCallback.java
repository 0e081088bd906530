package com.didi.nav.sdk.common.widget.full;

/**
 * A widget of the full-screen navigation view.
 */
public interface FullWidgetCallback {
}
