package com.didichuxing.tracklib;

import java.util.Map;

/** The host's gateway environment: its URL and the KOP headers to send. */
public interface IEnvContext {
    String getUrlKop();

    Map<String, String> getKopHeaders();
}
