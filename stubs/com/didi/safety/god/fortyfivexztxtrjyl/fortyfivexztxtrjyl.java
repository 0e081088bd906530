// Stand-in for the SafetyGod (identity capture) SDK's entry: keeps its setup (position provider, server, style, handler, camera tips); captures nothing.
package com.didi.safety.god.fortyfivexztxtrjyl;

import android.content.Context;

import com.didi.safety.god.fortyfivehteiibf_2;
import com.didi.safety.god.fortyfivexztxtrjyl_2;

public final class fortyfivexztxtrjyl {

    public static volatile fortyfivehteiibf_2 positionProvider;
    public static volatile String serverUrl;
    public static volatile int style;
    public static volatile fortyfivexztxtrjyl_2 handler;
    public static volatile String cameraTips;

    private fortyfivexztxtrjyl() {
    }

    public static void fortyfiveuvwku(Context context, fortyfivehteiibf_2 provider, String url, int style) {
        fortyfivexztxtrjyl.positionProvider = provider;
        fortyfivexztxtrjyl.serverUrl = url;
        fortyfivexztxtrjyl.style = style;
        System.out.println("I/SafetyGod: set up: server " + url + ", style " + style);
    }

    public static void fortyfiveuvwku(fortyfivexztxtrjyl_2 handler) {
        fortyfivexztxtrjyl.handler = handler;
    }

    public static void fortyfiveuvwku(String tips) {
        cameraTips = tips;
    }
}
