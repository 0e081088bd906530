/*
 * Holds the method names used when calling the gateway, as string constants grouped by feature:
 * rules, driver info, journey and distraction start and end, risk, collision and heartbeat
 * reports, and ride-safety queries. Fields of an interface are implicitly public static final, so
 * callers read them without an instance.
 */
package com.didichuxing.tracklib.dss;

/** 网关接口统一定义*/
public interface ApiEndpoints {
    String KOP_TIME = "kop.time";

    /**
     * 获取规则
     */
    String GET_RULE_INFO = "pf.dss.getRuleInfo";

    /**
     * 司机信息上报
     */
    String REPORT_DRIVER_INFO = "pf.dss.reportDriverInfo";

    /**
     * 行程开始
     */
    String START_JOURNEY = "pf.dss.startJourney";

    /**
     * 行程结束
     */
    String END_JOURNEY = "pf.dss.endJourney";

    /**
     * 分心开始
     */
    String START_DISTRACTION = "pf.dss.startDistraction";

    /**
     * 分心结束
     */
    String END_DISTRACTION = "pf.dss.endDistraction";

    String UPLOAD_RISK_INFO = "pf.dss.uploadRiskInfo";

    String REPORT_RISK_BEHAVIOR = "pf.dss.reportRiskBehavior";

    /**
     * 碰撞上报
     */
    String REPORT_COLLISION = "pf.dss.reportCollision";

    String REPORT_SUDDEN_INFO = "pf.dss.reportSuddenInfo";

    /**
     * This value and REPORT_BUMP_ALERT use the dss.xuanwu.b prefix instead of pf.dss.
     */
    String GET_DRIVING_WARN_DATA = "dss.xuanwu.b.getDrivingWarnDataByLocation";

    String REPORT_BUMP_ALERT = "dss.xuanwu.b.reportBumpAlert";

    String REPORT_DRIVING_RISK = "pf.dss.reportDrivingRisk";

    /**
     * 心跳上报
     */
    String HEARTBEAT = "pf.dss.heatbeat";

    /**
     * 心跳上报（含IMU）
     */
    String HEARTBEAT_WITH_IMU = "pf.dss.heartbeatWithIMU";

    /**
     * 分心免检
     */
    String DISTRACTION_EXEMPT = "pf.dss.distractionExempt";

    /**
     * Both ride-safety methods use the lj.dss.d prefix.
     */
    String RIDE_SAFE_CALL = "lj.dss.d.rideSafeCall";

    /**
     * 安全点查询
     */
    String RIDE_SAFE_POINTS = "lj.dss.d.rideSafePoints";
}
