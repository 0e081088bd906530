/*
 * Mutable holder for a route index, which is -1 until set.
 */
package com.didi.hawiinav.route;

public class RouteIndex {
    public int index = -1;
}
