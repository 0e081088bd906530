// Stand-in for the navigation SDK's dynamic route listener (the engine is not rebuilt).
package com.didi.navi.outer.navigation;

public interface DynamicRouteListener {

    class TextParam {
    }
}
