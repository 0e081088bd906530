/*
 * Lazily created singleton that reports each address-page click as a tracking event named
 * map_address_ followed by the event id, with the page name and item name as attributes.
 */
package com.sdk.address;

import android.app.Activity;
import android.content.Context;

import com.didichuxing.omega.sdk.Omega;

import java.util.HashMap;
import java.util.Map;

/**
 * Tracks the clicks of the address pages, each under its numbered event.
 */
public class AddressTracker {

    private static volatile AddressTracker instance;

    private AddressTracker() {
    }

    public static AddressTracker getInstance(Context context) {
        // Double-checked locking on the volatile field creates one instance even when several
        // threads make the first call at once.
        if (instance == null) {
            synchronized (AddressTracker.class) {
                if (instance == null) {
                    instance = new AddressTracker();
                }
            }
        }
        return instance;
    }

    public void track(Activity activity, String pageName, int eventId, String name) {
        Map<String, Object> attrs = new HashMap<>();
        attrs.put("page", pageName);
        attrs.put("name", name);
        // For example, eventId 12 with the page "home" sends map_address_12 with page=home and the
        // given name.
        Omega.trackEvent("map_address_" + eventId, attrs);
    }
}
