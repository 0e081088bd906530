// Stand-in for the navigation SDK's route request model (the engine is not rebuilt).
package com.didi.navi.outer.json;

public class DriverRouteParamReq {
}
