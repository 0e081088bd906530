package com.sdk.address.util;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the views of a scrolling list whose exposure is tracked.
 */
public class NestScrollViewExposeHelper {

    private final List<View> targets = new ArrayList<>();

    public void addTarget(View view) {
        if (!targets.contains(view)) {
            targets.add(view);
        }
    }

    public void removeTarget(View view) {
        targets.remove(view);
    }

    public List<View> getTargets() {
        return targets;
    }
}
