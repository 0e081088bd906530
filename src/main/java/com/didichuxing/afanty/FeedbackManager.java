/*
 * Keeps module-wide feedback settings in static fields: an enabled flag, and a label that starts
 * as "liaoyuan". Swapping the language provider also discards the floating view, clears its
 * dynamic menu items and loads the dynamic menu again.
 */
package com.didichuxing.afanty;

import com.didichuxing.afanty.config.FeedbackConfig;
import com.didichuxing.omega.sdk.feedback.FeedbackActivator;
import com.didichuxing.omega.sdk.feedback.FloatingViewState;
import com.didichuxing.omega.sdk.feedback.util.SwarmUtil;
import com.didichuxing.omega.sdk.uicomponents.floatingview.FloatingViewApi;

public class FeedbackManager {

    private static boolean enabled;
    private static String label = "liaoyuan";

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean enabled) {
        FeedbackManager.enabled = enabled;
    }

    public static String getLabel() {
        return label;
    }

    public static void setLabel(String label) {
        FeedbackManager.label = label;
    }

    public static void applyLanguageProvider(FeedbackConfig.LanguageProvider provider) {
        // The provider is stored before the menu is reloaded, so loadDynamicMenu runs with the new
        // provider already in place.
        FeedbackConfig.languageProvider = provider;
        FloatingViewApi.uninit();
        FloatingViewState.getInstance().clearDynamicMenuItem();
        FeedbackActivator.loadDynamicMenu(SwarmUtil.getApplication());
    }
}
