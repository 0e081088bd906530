/*
 * Carries a result code, a RouteIndex, a message that starts empty, and the route response.
 */
package com.didi.hawiinav.route;

import com.didi.navi.outer.json.RouteResponse;

public class RouteResult {
    public int code;
    public RouteIndex state;
    public String message = "";
    public RouteResponse route;

    public RouteResult(int code, RouteIndex state) {
        this.code = code;
        this.state = state;
    }
}
