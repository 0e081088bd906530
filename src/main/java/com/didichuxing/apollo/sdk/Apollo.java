/*
 * Keeps one static toggle cache for a namespace. init stores the server URL, namespace and params
 * provider, then loads at once; any read before a load triggers one, even before init. refresh
 * fetches outside the lock, swaps the map under it, and diffs old and new toggles by their string
 * forms. It then tells each toggle's observers (each with its own default), the cache-loaded
 * listeners on the first load only, and the state listeners once if anything changed.
 */
package com.didichuxing.apollo.sdk;

import android.content.Context;

import com.didichuxing.apollo.sdk.observer.CacheLoadedObserver;
import com.didichuxing.apollo.sdk.observer.ToggleStateChangeObserver;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The toggle client: holds the toggles of its namespace, loaded from the toggle server with the
 * client params (read from the provider on every refresh), and tells observers of changes.
 * A toggle the server does not hold reads as the caller's default (off when none is given).
 */
public final class Apollo {

    /** The client params sent with each load (model, city, ids...). */
    public interface ParamsProvider {
        Map<String, Object> getParams();
    }

    /** Told of one toggle (read with the observer's default): at once when added, then on each change. */
    public interface ToggleObserver {
        void onToggleChanged(Toggle toggle);
    }

    private static volatile Context sContext;
    private static volatile String sUrl;
    private static volatile String sNamespace;
    private static volatile ParamsProvider sParamsProvider;
    /**
     * Becomes true after the first refresh and stays true; it drives lazy loading in getToggle and
     * the cache-loaded callbacks.
     */
    private static volatile boolean sLoaded;

    private static final Map<String, Toggle> sToggles = new ConcurrentHashMap<>();
    /**
     * For each toggle name, pairs every observer with the default it asked for, so a missing
     * toggle reads as that default in its callbacks.
     */
    private static final Map<String, List<Map.Entry<ToggleObserver, Boolean>>> sObservers = new ConcurrentHashMap<>();
    private static final List<ToggleStateChangeObserver> sStateObservers = new CopyOnWriteArrayList<>();
    private static final List<CacheLoadedObserver> sCacheObservers = new CopyOnWriteArrayList<>();

    private Apollo() {
    }

    public static void init(Context context, String url, String namespace, ParamsProvider provider) {
        sContext = context;
        sUrl = url;
        sNamespace = namespace;
        sParamsProvider = provider;
        refresh();
        // Logged after refresh, so the count is what the first load brought in.
        com.didi.sdk.business.api.ApiLog.getInstance().info("Apollo", "set up: url=" + url + ", namespace=" + namespace
                + ", " + sToggles.size() + " toggles");
    }

    public static String getUrl() {
        return sUrl;
    }

    public static String getNamespace() {
        return sNamespace;
    }

    public static Context getContext() {
        return sContext;
    }

    /** The params the provider gives now; empty before init. */
    public static Map<String, Object> getClientParams() {
        ParamsProvider provider = sParamsProvider;
        // A missing provider, or one that returns null, yields an empty map, so fetch never
        // receives null params.
        Map<String, Object> params = provider == null ? null : provider.getParams();
        return params == null ? Collections.<String, Object>emptyMap() : params;
    }

    /** Loads the toggles again and tells the observers of what changed. */
    public static void refresh() {
        // Fetched outside the lock so that getToggle is not held up while the fetch runs.
        Map<String, Toggle> fresh = ApolloServer.fetch(sUrl, sNamespace, getClientParams());
        Map<String, Toggle> old;
        // Clear and putAll run under one lock, so getToggle, which takes the same lock, never sees
        // a half-filled map; the concurrent map alone would not make the pair atomic.
        synchronized (sToggles) {
            old = new HashMap<>(sToggles);
            sToggles.clear();
            sToggles.putAll(fresh);
        }
        // Read before the flag is set, so only the first refresh counts as the first load.
        boolean firstLoad = !sLoaded;
        sLoaded = true;
        boolean changed = false;
        // The union catches removed and added toggles: with old {a, b} and fresh {b, c}, it checks
        // a (gone), b, and c (new).
        for (String name : union(old.keySet(), fresh.keySet())) {
            Toggle before = old.get(name);
            Toggle after = fresh.get(name);
            // Equal string forms count as unchanged, and a toggle missing on one side reads as
            // "null".
            if (String.valueOf(before).equals(String.valueOf(after))) {
                continue;
            }
            changed = true;
            List<Map.Entry<ToggleObserver, Boolean>> observers = sObservers.get(name);
            if (observers != null) {
                for (Map.Entry<ToggleObserver, Boolean> observer : observers) {
                    // getToggle does not reload here because sLoaded is already true, and a
                    // removed toggle reaches the observer as that observer's default.
                    observer.getKey().onToggleChanged(getToggle(name, observer.getValue()));
                }
            }
        }
        if (firstLoad) {
            // This runs only on the first load; listeners added later are told at registration
            // instead.
            for (CacheLoadedObserver observer : sCacheObservers) {
                observer.onCacheAlreadyLoaded();
            }
        }
        if (changed) {
            for (ToggleStateChangeObserver observer : sStateObservers) {
                // Called once per refresh, however many toggles changed.
                observer.onStateChanged();
            }
        }
    }

    private static java.util.Set<String> union(java.util.Set<String> a, java.util.Set<String> b) {
        java.util.Set<String> all = new java.util.HashSet<>(a);
        all.addAll(b);
        return all;
    }

    private static void ensureLoaded() {
        if (!sLoaded) {
            refresh();
        }
    }

    public static Toggle getToggle(String name) {
        return getToggle(name, false);
    }

    public static Toggle getToggle(String name, boolean defaultValue) {
        ensureLoaded();
        Toggle toggle;
        synchronized (sToggles) {
            // Guarded because ConcurrentHashMap.get throws on a null key; a null name therefore
            // yields a default toggle.
            toggle = name == null ? null : sToggles.get(name);
        }
        // Builds a fresh default Toggle on each call for names the cache lacks, and never stores
        // it.
        return toggle != null ? toggle : new Toggle(name, defaultValue, null);
    }

    /** Adds an observer of one toggle and tells it the current state at once. */
    public static Toggle addToggleObserver(String name, boolean defaultValue, ToggleObserver observer) {
        Toggle toggle = getToggle(name, defaultValue);
        if (observer != null) {
            List<Map.Entry<ToggleObserver, Boolean>> list =
                    sObservers.computeIfAbsent(name, k -> new CopyOnWriteArrayList<>());
            list.add(new java.util.AbstractMap.SimpleImmutableEntry<>(observer, defaultValue));
            // The observer is told the current state at once, and refresh tells it of later
            // changes.
            observer.onToggleChanged(toggle);
        }
        return toggle;
    }

    public static void removeToggleObserver(String name, ToggleObserver observer) {
        List<Map.Entry<ToggleObserver, Boolean>> list = sObservers.get(name);
        if (list != null) {
            // Matches by identity and drops every registration of this observer under the name,
            // whatever default it used.
            list.removeIf(entry -> entry.getKey() == observer);
        }
    }

    public static void addToggleStateChangeListener(ToggleStateChangeObserver observer) {
        sStateObservers.add(observer);
    }

    public static void addCacheLoadedListener(CacheLoadedObserver observer) {
        sCacheObservers.add(observer);
        // A listener added after the first load is called at once, because the first-load loop in
        // refresh will not run again.
        if (sLoaded) {
            observer.onCacheAlreadyLoaded();
        }
    }
}
