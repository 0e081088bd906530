/*
 * Supplies route plan data: raw plan bytes, a built request parameter string, and a status checked
 * against STATUS_OK and STATUS_FAILED.
 */
package com.didi.hawiinav.route;

import com.didi.hawiinav.outer.plan.NavigationPlanException;
import com.didi.navi.outer.json.DriverRouteParamReq;

public interface RoutePlanSource {
    int STATUS_FAILED = 0;
    int STATUS_OK = 1;
    byte[] loadPlan() throws NavigationPlanException;
    String buildRouteParam(boolean needSyncCache, int pageCount, DriverRouteParamReq driverRouteParamReq) throws Error;
    int getStatus();
}
