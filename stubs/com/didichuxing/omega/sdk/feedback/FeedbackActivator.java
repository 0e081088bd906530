// Stand-in for the Omega feedback SDK's activator: starts it and (re)loads the floating menu.
package com.didichuxing.omega.sdk.feedback;

import android.app.Application;

import com.didichuxing.omega.sdk.feedback.util.SwarmUtil;
import com.didichuxing.omega.sdk.uicomponents.floatingview.FloatingViewApi;

public class FeedbackActivator {
    /** The SDK's built-in menu entries. */
    private static final String[] MENU = {"feedback", "screenshot"};

    public static void init(Application app) {
        SwarmUtil.setApplication(app);
    }

    public static void loadDynamicMenu(Application app) {
        SwarmUtil.setApplication(app);
        for (String item : MENU) {
            FloatingViewState.getInstance().addDynamicMenuItem(item);
        }
        FloatingViewApi.init(app);
    }
}
