package com.didi.nav.sdk.common.navigation;

/**
 * Shared states of the navigation screens.
 */
public interface DiDiNavigationContract {

    /**
     * States of the swipe-to-close gesture.
     */
    enum TouchToCloseStatus {
        ACTION_DOWN, ACTION_UP_EXECUTE, ACTION_UP_CANCEL, ACTION_CANCEL
    }
}
