package com.didi.nav.sdk.common.widget.skin;

/**
 * The skin the navigation widgets draw with.
 */
public class SkinConfig {
}
