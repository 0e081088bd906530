// Stand-in for the SafetyGod (identity capture) SDK's entry: keeps its setup (position provider, server, style, handler, camera tips); captures nothing.
package com.didi.safety.god.fortyfivexztxtrjyl;

import android.content.Context;

import com.didi.safety.god.EventHandler;
import com.didi.safety.god.PositionProvider;

public final class SafetyGodSdk {

    public static volatile PositionProvider positionProvider;
    public static volatile String serverUrl;
    public static volatile int style;
    public static volatile EventHandler handler;
    public static volatile String cameraTips;

    private SafetyGodSdk() {
    }

    public static void init(Context context, PositionProvider provider, String url, int style) {
        SafetyGodSdk.positionProvider = provider;
        SafetyGodSdk.serverUrl = url;
        SafetyGodSdk.style = style;
        System.out.println("I/SafetyGod: set up: server " + url + ", style " + style);
    }

    public static void setHandler(EventHandler handler) {
        SafetyGodSdk.handler = handler;
    }

    public static void setCameraTips(String tips) {
        cameraTips = tips;
    }
}
