package com.didi.hawiinav.route.routeplan;

/**
 * An element of a route, known by its id.
 */
public class RouteElement {
    public String id = "";
}
