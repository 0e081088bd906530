package com.didi.sdk.business.api;

/** Opens applet links (a url or an app scheme) through AppNavigator with the app context. */
public class AppletNavigator {

    private static final AppletNavigator INSTANCE = new AppletNavigator();

    public static AppletNavigator instance() {
        return INSTANCE;
    }

    public boolean openApplet(String url) {
        return AppNavigator.getInstance().openUrl(ContextProviderService.getInstance().getAppContext(), url);
    }
}
