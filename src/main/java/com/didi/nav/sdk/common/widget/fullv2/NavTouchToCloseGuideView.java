/*
 * Its owner drives this frame layout. show and hide switch it between VISIBLE and GONE, and GONE
 * frees its layout space. setStatusBarHeight replaces only the top padding, which pushes the
 * content below the status bar.
 */
package com.didi.nav.sdk.common.widget.fullv2;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Guide over the navigation view that shows the swipe-to-close hint.
 */
public class NavTouchToCloseGuideView extends FrameLayout {

    public NavTouchToCloseGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStatusBarHeight(int statusBarHeight) {
        setPadding(getPaddingLeft(), statusBarHeight, getPaddingRight(), getPaddingBottom());
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
