/*
 * Route element that holds a road name and an integer road type; the class declares four TYPE
 * constants numbered 1 to 4, while roadType starts at 0.
 */
package com.didi.hawiinav.route.routeplan;

import java.io.DataInputStream;
import java.io.DataOutputStream;

public class RoadItem extends RouteElement implements com.didi.hawiinav.common.serialize.StreamSerializable {
    @Override
    public void writeTo(DataOutputStream out) throws Exception {

    }

    @Override
    public void readFrom(DataInputStream in) throws Exception {

    }

    public static final int TYPE_FIRST = 1;
    public static final int TYPE_SECOND = 2;
    public static final int TYPE_THIRD = 3;
    public static final int TYPE_FOURTH = 4;

    public String roadName;
    public int roadType = 0;
}
