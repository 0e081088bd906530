// Stand-in for the navigation SDK's route response model (the engine is not rebuilt).
package com.didi.navi.outer.json;

public class RouteResponse {
}
