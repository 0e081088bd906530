/*
 * Route plan holding names, ids, toll data and the road, point, backup and traffic lists of one
 * route. equals compares the scalar fields and string ids first, then walks the roads and
 * backupSegments lists item by item. setTollType keeps tollType and tollDescription in step for
 * the two charged toll codes. The start item sits behind a getter and setter pair, and the rest is
 * public fields.
 */
package com.didi.hawiinav.route.routeplan;

import com.didi.hawiinav.core.model.car.RouteLink;
import com.didi.hawiinav.core.model.car.RouteStartItem;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.ArrayList;

public class RoutePlan extends BaseRoute {

    public String startName;
    public String endName;
    public int timeoutSeconds;
    public int routeId;
    public ArrayList<RoadItem> segments;
    public ArrayList<com.didi.hawiinav.core.model.car.RoutePoint> pointList;
    public ArrayList<RoadItem> roads;
    public ArrayList<com.didi.hawiinav.core.model.car.RoutePoint> backupPoints;
    public ArrayList<RoadItem> backupSegments;
    public ArrayList<com.didi.hawiinav.core.model.car.TrafficItem> trafficList;
    /**
     * The default 0 matches TOLL_TYPE_NONE. tollDescription follows this field only through
     * setTollType, so a direct write to tollType leaves the description as it was.
     */
    public int tollType = 0;
    public String tollDescription = "";
    public String remark = "";
    public boolean reverse = false;
    /**
     * The setter stores the given reference as it is.
     */
    private RouteStartItem startItem;
    public int lastIndex;

    public ArrayList<RouteLink> backupLinks;

    public String routeName = "";
    public String sourceId = "";
    public String planId = "";

    @Override
    public void readFrom(DataInputStream in) throws Exception {

    }

    @Override
    public void writeTo(DataOutputStream out) throws Exception {

    }

    public void readFields(DataInputStream in) throws Exception {

    }

    /**
     * Any argument that is not a RoutePlan, including null, goes to the superclass equals. The
     * argument's planId, remark, sourceId, routeName and tag must be non-null, because equals is
     * called on them.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null || !(obj instanceof RoutePlan)) {
            return super.equals(obj);
        }
        RoutePlan plan = (RoutePlan) obj;
        if (plan.tollType != tollType ||
                plan.timeoutSeconds != timeoutSeconds ||
                plan.type != type ||
                !plan.planId.equals(planId) ||
                !plan.remark.equals(remark) ||
                !plan.sourceId.equals(sourceId) ||
                !plan.routeName.equals(routeName) ||
                !plan.tag.equals(tag)) {
            return false;
        }
        // Lists are compared only when both sides are non-null. A null roads list on one side
        // against three items on the other still counts as equal.
        if (plan.roads != null && roads != null) {
            if (plan.roads.size() != roads.size())
                return false;
            for (int i = 0; i < plan.roads.size(); ++i) {
                RoadItem item_plan = plan.roads.get(i);
                RoadItem item_this = roads.get(i);
                if (item_plan == null && item_this == null)
                    continue;
                // Two null slots match, one null slot fails, and otherwise both the id and
                // RoadItem.equals must agree.
                if (item_plan == null || item_this == null || !item_plan.id.equals(item_this.id) || !item_plan.equals(item_this))
                    return false;
            }
        }
        // Same rule as for roads. segments, pointList, backupPoints, trafficList, backupLinks,
        // startItem, startName, endName, routeId, reverse and lastIndex never affect equality.
        if (plan.backupSegments != null && backupSegments != null) {
            if (plan.backupSegments.size() != backupSegments.size())
                return false;
            for (int i = 0; i < plan.backupSegments.size(); ++i) {
                RoadItem item_plan = plan.backupSegments.get(i);
                RoadItem item_this = backupSegments.get(i);

                if (item_plan == null && item_this == null)
                    continue;
                if (item_plan == null || item_this == null ||
                        !item_plan.id.equals(item_this.id) ||
                        !item_plan.equals(item_this))
                    return false;
            }
        }

        return true;
    }

    /**
     * For example, 2 stores the partial-toll text, 1 stores the whole-route text, and 0 or any
     * other code stores an empty string.
     */
    public void setTollType(int tollType) {
        this.tollType = tollType;

        if (tollType == 1) {
            this.tollDescription = "全路段收费";
        } else if (tollType == 2) {
            this.tollDescription = "部分路段收费";
        } else {
            this.tollDescription = "";
        }
    }

    public void setStartItem(RouteStartItem startItem) {
        this.startItem = startItem;
    }

    public RouteStartItem getStartItem() {
        return startItem;
    }

    /**
     * Only codes 1 and 2 get a description in setTollType.
     */
    public static final int TOLL_TYPE_NONE = 0;
    public static final int TOLL_TYPE_ALL = 1;
    public static final int TOLL_TYPE_PARTIAL = 2;
    /**
     * Maneuver labels stored as Chinese text, one for each constant name. Nothing in this class
     * reads them.
     */
    public static final String ACTION_START = "起点";
    public static final String ACTION_STRAIGHT = "直行";
    public static final String ACTION_ENTER_MAIN_ROAD = "进入主路";
    public static final String ACTION_EXIT_MAIN_ROAD = "出主路";
    public static final String ACTION_ENTER_ROUNDABOUT = "进入环岛";
    public static final String ACTION_EXIT_ROUNDABOUT = "出环岛";
    public static final String ACTION_WAYPOINT = "途经点";
    public static final String ACTION_END = "终点";
    public static final String ACTION_TURN_LEFT = "左转";
    public static final String ACTION_TURN_BACK_LEFT = "左后转";
    public static final String ACTION_TURN_RIGHT = "右转";
    public static final String ACTION_TURN_BACK_RIGHT = "右后转";
    public static final String ACTION_LEFT_U_TURN = "左转调头";
    public static final String ACTION_DRIVE_FRONT_LEFT = "向左前方行驶";
    public static final String ACTION_ENTER_SIDE_ROAD = "进入辅路";
    public static final String ACTION_SLIGHT_LEFT = "偏左转";
    public static final String ACTION_SLIGHT_RIGHT = "偏右转";
    public static final String ACTION_KEEP_LEFT = "靠左";
    public static final String ACTION_KEEP_RIGHT = "靠右";
    public static final String ACTION_DRIVE_BACK_LEFT = "向左后方行驶";
    public static final String ACTION_DRIVE_FRONT_RIGHT = "向右前方行驶";
    public static final String ACTION_DRIVE_BACK_RIGHT = "向右后方行驶";
    public static final String ACTION_ENTER_LEFT_FORK = "进入左岔路";
    public static final String ACTION_ENTER_RIGHT_FORK = "进入右岔路";
    public static final String ACTION_ENTER_MIDDLE_FORK = "进入中间岔路";
}
