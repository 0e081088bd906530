/*
 * applySkin only stores the given config; the constructor passes the default style attribute
 * through.
 */
package com.didi.nav.sdk.common.widget.skin;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * A RelativeLayout that keeps the skin applied to it.
 */
public class SkinRelativeLayout extends RelativeLayout {

    /**
     * Holds the config from the latest applySkin call, null until the first one.
     */
    private SkinConfig skinConfig;

    public SkinRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void applySkin(SkinConfig config) {
        skinConfig = config;
    }
}
