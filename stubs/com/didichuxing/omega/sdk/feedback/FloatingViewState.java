// Stand-in for the Omega feedback SDK's floating-view state: the dynamic menu items it shows.
package com.didichuxing.omega.sdk.feedback;

import java.util.ArrayList;
import java.util.List;

public class FloatingViewState {
    private static final FloatingViewState INSTANCE = new FloatingViewState();
    private final List<String> dynamicMenuItems = new ArrayList<>();

    public static FloatingViewState getInstance() {
        return INSTANCE;
    }

    public synchronized void addDynamicMenuItem(String item) {
        dynamicMenuItems.add(item);
    }

    public synchronized void clearDynamicMenuItem() {
        dynamicMenuItems.clear();
    }

    public synchronized List<String> getDynamicMenuItems() {
        return new ArrayList<>(dynamicMenuItems);
    }
}
