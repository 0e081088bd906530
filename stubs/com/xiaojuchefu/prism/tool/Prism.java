// Stand-in for the Prism UI-event SDK: keeps its setup (package name, Omega host, app); records nothing.
package com.xiaojuchefu.prism.tool;

import android.app.Application;

public final class Prism {

    public static volatile String packageName;
    public static volatile String omegaHost;
    public static volatile Application application;

    private Prism() {
    }

    public static void setPackageName(String name) {
        packageName = name;
    }

    public static void setOmegaHost(String host) {
        omegaHost = host;
    }

    public static void init(Application app) {
        application = app;
        System.out.println("I/Prism: set up: package " + packageName + ", omega " + omegaHost);
    }
}
