package com.didi.hawiinav.route.routeplan;

/**
 * Time and distance of a route: seconds when known, else minutes; distance in metres.
 */
public class RouteSummary {
    public int seconds;
    public int minutes;
    public int distance;
}
