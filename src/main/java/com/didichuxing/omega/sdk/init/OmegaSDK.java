/*
 * Keeps tracked events in memory and logs each one. Every trackEvent overload builds an Event and
 * ends in trackEvent(Event), which adds it to a bounded list and writes it with Log.i under the
 * tag. trackError wraps an error as one such event. init stores the application context that
 * getNetType reads; until init runs, getNetType reports "unknown". getTrackedEvents hands out a
 * copy, so readers are not affected by later tracking.
 */
package com.didichuxing.omega.sdk.init;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.didichuxing.omega.sdk.common.record.Event;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The tracking SDK: the events and errors tracked are kept, in order (the last 2000), where a run or
 * a test can read them (getTrackedEvents), and written to the log under the tag "Omega". Nothing is
 * uploaded here.
 */
public final class OmegaSDK {

    private static final String TAG = "Omega";
    private static final int MAX_KEPT = 2000;
    /**
     * The list is synchronized, but steps that span several calls, such as the size check followed
     * by remove, still lock it explicitly.
     */
    private static final List<Event> sEvents = Collections.synchronizedList(new ArrayList<Event>());
    private static volatile Context sContext;

    private OmegaSDK() {
    }

    public static void init(Context context) {
        // Stores the application context; passing null clears it.
        sContext = context == null ? null : context.getApplicationContext();
    }

    public static void trackEvent(String eventId) {
        trackEvent(eventId, "", null);
    }

    public static void trackEvent(String eventId, Map<String, ?> attrs) {
        trackEvent(eventId, "", attrs);
    }

    public static void trackEvent(String eventId, String label, Map<String, ?> attrs) {
        Event event = new Event(eventId);
        event.setLabel(label);
        event.putAllAttrs(attrs);
        trackEvent(event);
    }

    public static void trackEvent(Event event) {
        // Events with no id are dropped: they are neither kept nor logged.
        if (event == null || event.getEventId() == null) {
            return;
        }
        synchronized (sEvents) {
            // At the cap the head is removed first, so the list stays at 2000 or fewer: the 2001st
            // event pushes out the first.
            if (sEvents.size() >= MAX_KEPT) {
                sEvents.remove(0);
            }
            sEvents.add(event);
        }
        Log.i(TAG, event.toString());
    }

    /** An error is kept as the event "omg_error" with its name, code and message. */
    public static void trackError(String errorName, String errorCode, String errorMessage, Map<String, ?> attrs) {
        Event event = new Event("omg_error");
        event.setLabel(errorName);
        event.putAttr("error_name", errorName);
        event.putAttr("error_code", errorCode);
        event.putAttr("error_msg", errorMessage);
        event.putAllAttrs(attrs);
        trackEvent(event);
    }

    public static List<Event> getTrackedEvents() {
        synchronized (sEvents) {
            return new ArrayList<>(sEvents);
        }
    }

    public static void clearTrackedEvents() {
        sEvents.clear();
    }

    public static String getNetType() {
        Context context = sContext;
        if (context == null) {
            return "unknown";
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // A connected network gives its lower-cased type name, e.g. "WIFI" becomes "wifi"; no
        // network or a disconnected one gives "none".
        return info == null || !info.isConnected() ? "none" : info.getTypeName() == null ? "unknown" : info.getTypeName().toLowerCase();
    }
}
