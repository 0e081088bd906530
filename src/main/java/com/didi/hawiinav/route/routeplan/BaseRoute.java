package com.didi.hawiinav.route.routeplan;

import com.didi.hawiinav.common.serialize.StreamSerializable;

/**
 * A route with its type and tag.
 */
public abstract class BaseRoute implements StreamSerializable {
    public int type;
    public String tag = "";
}
