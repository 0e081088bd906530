package com.didi.hawiinav.outer.plan;

/**
 * A route plan could not be loaded.
 */
public class NavigationPlanException extends Exception {
    public NavigationPlanException(String message) {
        super(message);
    }
}
