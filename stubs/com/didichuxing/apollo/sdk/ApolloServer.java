// Stand-in for the remote Apollo toggle server: serves the toggles that a test (put) or a run (JSON file named by -Dapollo.toggles) sets.
package com.didichuxing.apollo.sdk;

import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public final class ApolloServer {

    private static final Map<String, Toggle> sStore = new LinkedHashMap<>();
    private static boolean sFileRead;

    /** What the last load asked for: url, namespace, client params; and how many loads there were. */
    public static volatile String lastUrl;
    public static volatile String lastNamespace;
    public static volatile Map<String, Object> lastParams = Collections.emptyMap();
    public static volatile int requestCount;

    private ApolloServer() {
    }

    public static synchronized void put(String name, boolean allow, Map<String, ?> params) {
        sStore.put(name, new Toggle(name, allow, params));
    }

    public static synchronized void remove(String name) {
        sStore.remove(name);
    }

    public static synchronized void clear() {
        sStore.clear();
        requestCount = 0;
    }

    static synchronized Map<String, Toggle> fetch(String url, String namespace, Map<String, Object> params) {
        lastUrl = url;
        lastNamespace = namespace;
        lastParams = new HashMap<>(params);
        requestCount++;
        if (!sFileRead) {
            sFileRead = true;
            readFile(System.getProperty("apollo.toggles"));
        }
        return new HashMap<>(sStore);
    }

    /** {"name": {"allow": true, "params": {"key": value}}} */
    private static void readFile(String path) {
        if (path == null || !new File(path).isFile()) {
            return;
        }
        try {
            JSONObject all = new JSONObject(new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8));
            for (Iterator<String> names = all.keys(); names.hasNext(); ) {
                String name = names.next();
                JSONObject toggle = all.getJSONObject(name);
                Map<String, Object> params = new HashMap<>();
                JSONObject json = toggle.optJSONObject("params");
                if (json != null) {
                    for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                        String key = keys.next();
                        params.put(key, json.get(key));
                    }
                }
                sStore.put(name, new Toggle(name, toggle.optBoolean("allow"), params));
            }
        } catch (Exception e) {
            System.err.println("ApolloServer: can't read " + path + ": " + e);
        }
    }
}
